// Stand-in for the sign-in client library, which is not served to us.
package com.google.android.gms.internal.firebase_auth_api;

/** Passkey information. */
public class P0_2 {
}
