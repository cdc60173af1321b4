// Stand-in for the sign-in client library, which is not served to us.
package com.google.android.gms.internal.firebase_auth_api;

/** An update answer: the user's entries, and the new token's values. */
public class w0_2 extends E_2 {
    public h0_2 b;
    public String c;
    public String d;
    public long e;
}
