// Stand-in for the sign-in client library, which is not served to us.
package com.google.android.gms.internal.firebase_auth_api;

import java.util.ArrayList;
import java.util.List;

/** A list of values. */
public class h0_2 {
    public final List a = new ArrayList();
}
