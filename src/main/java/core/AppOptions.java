/*
 * Immutable holder of the app id, which is read as a public field.
 */
package core;

/** The app's options. */
public final class AppOptions {
    public final String appId;

    public AppOptions(String appId) {
        this.appId = appId;
    }
}
