// Plain stand-in for the sign-in service's client, which is not served to us: it answers at once.
package com.google.android.gms.internal.firebase_auth_api;

import firebase.messaging.internal.RequestHelper;

/** The sign-in service's client. */
public class o1_2 {
    /** Sends the update and hands the answer: the user's entries less the request's t, no new token. */
    public static void u(w_2 target, L_2 callback, i0_2 user, m0_2 token, u0_2 request, o1_2 client) {
        w0_2 answer = new w0_2();
        answer.b = new h0_2();
        answer.b.a.addAll(user.f.a);
        answer.b.a.removeAll(request.t.a);
        new RequestHelper(target, callback, user, token, request, client).f(answer);
    }
}
