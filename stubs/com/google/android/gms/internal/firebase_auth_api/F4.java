// Stand-in for the sign-in client library, which is not served to us.
package com.google.android.gms.internal.firebase_auth_api;

import java.util.Locale;

/** Locale helpers. */
public final class F4 {
    /** The default locale's language tag. */
    public static String o() {
        return Locale.getDefault().toLanguageTag();
    }
}
