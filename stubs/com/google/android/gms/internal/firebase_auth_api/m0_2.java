// Stand-in for the sign-in client library, which is not served to us.
package com.google.android.gms.internal.firebase_auth_api;

/** A token's four values. */
public class m0_2 {
    public final String a;
    public final String b;
    public final Long c;
    public final String d;

    public m0_2(String a, String b, Long c, String d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
