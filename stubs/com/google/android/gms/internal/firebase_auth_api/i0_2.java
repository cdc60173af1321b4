// Stand-in for the sign-in client library, which is not served to us.
package com.google.android.gms.internal.firebase_auth_api;

/** A user: email, display name, photo URL, entries and passkeys. */
public class i0_2 {
    public String b;
    public String d;
    public String e;
    public h0_2 f = new h0_2();
    public P1_2 m;
}
