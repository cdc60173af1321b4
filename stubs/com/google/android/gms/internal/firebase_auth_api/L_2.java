// Stand-in for the sign-in client library, which is not served to us.
package com.google.android.gms.internal.firebase_auth_api;

/** Takes a sign-in service answer, or its failure. */
public interface L_2 {
    void f(E_2 answer);

    void zza(String message);
}
