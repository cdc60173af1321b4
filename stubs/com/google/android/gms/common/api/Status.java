// Stand-in for the platform service client library, which is not served to us.
package com.google.android.gms.common.api;

/** The result of a call: its message. */
public class Status {
    public final String message;

    public Status(String message) {
        this.message = message;
    }
}
