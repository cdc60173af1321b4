// Stand-in for a helper of the host library, which is not served to us.
package io.flutter.view;

/** String helpers. */
public final class g_2 {
    /** Joins the two strings. */
    public static String c(String first, String second) {
        return first.concat(second);
    }
}
