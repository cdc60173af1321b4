// Stand-in for the sign-in client library, which is not served to us.
package com.google.android.gms.internal.firebase_auth_api;

/** A callback that owns a client. */
public abstract class f implements L_2 {
    public o1_2 d;
}
