// Stand-in for the sign-in client library, which is not served to us.
package com.google.android.gms.internal.firebase_auth_api;

/** A list of passkeys. */
public class P1_2 {
    /** The empty list. */
    public static final P1_2 e = new P1_2();
}
