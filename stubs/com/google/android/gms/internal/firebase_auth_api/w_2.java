// Stand-in for the sign-in client library, which is not served to us.
package com.google.android.gms.internal.firebase_auth_api;

import com.google.android.gms.common.api.Status;

/** Takes the updated token and user, or a failure. */
public interface w_2 {
    void l(m0_2 token, i0_2 user);

    void a(Status status);
}
