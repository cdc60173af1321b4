// Stand-in for the platform service client library, which is not served to us.
package com.google.android.gms.common.api;

/** Settings of an API client. */
public class h_2 {
    /** The default settings. */
    public static final h_2 c = new h_2();
}
