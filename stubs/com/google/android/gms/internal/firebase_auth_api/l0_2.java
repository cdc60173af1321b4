// Stand-in for the sign-in client library, which is not served to us.
package com.google.android.gms.internal.firebase_auth_api;

/** Passkey constants. */
public final class l0_2 {
    public static final P0_2 b = new P0_2();
}
