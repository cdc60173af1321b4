// Stand-in for the platform service client library, which is not served to us.
package android.support.v4.media.session;

import com.google.android.gms.common.api.Status;

/** Turns a failure message into a Status. */
public final class a_2 {
    public static Status O(String message) {
        return new Status(message);
    }
}
