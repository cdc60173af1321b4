// Stand-in for the platform service client library, which is not served to us.
package com.google.android.gms.common.api;

/** Options of an API. */
public class a_2 {
}
