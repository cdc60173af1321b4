// Stand-in for the platform service client library, which is not served to us.
package com.google.android.gms.common.api;

/** API options. */
public final class b_2 {
    /** No options. */
    public static final a_2 j = new a_2();
}
