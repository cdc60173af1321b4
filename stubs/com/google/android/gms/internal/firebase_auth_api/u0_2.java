// Stand-in for the sign-in client library, which is not served to us.
package com.google.android.gms.internal.firebase_auth_api;

/** An update request: token, fields to set, fields to delete (s) and entries to remove (t). */
public class u0_2 {
    public String b;
    public String c;
    public String d;
    public String e;
    public String q;
    public h0_2 s = new h0_2();
    public h0_2 t = new h0_2();
}
