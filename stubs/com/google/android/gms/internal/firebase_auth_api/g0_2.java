// Stand-in for the sign-in client library, which is not served to us.
package com.google.android.gms.internal.firebase_auth_api;

/** A lookup answer: the users found. */
public class g0_2 extends E_2 {
    public h0_2 a = new h0_2();
}
