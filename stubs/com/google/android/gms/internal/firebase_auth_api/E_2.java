// Stand-in for the sign-in client library, which is not served to us.
package com.google.android.gms.internal.firebase_auth_api;

/** An answer from the sign-in service. */
public class E_2 {
}
