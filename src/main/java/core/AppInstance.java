/*
 * Holds an app's context, options and component container. getComponent hands its key straight to
 * the container, and ensureActive lets callers refuse work once the public deleted flag has been
 * set.
 */
package core;

import android.content.Context;

import firebase.messaging.internal.DependencyContainer;

/** An app: its context, its options and the container of its components. */
public class AppInstance {
    public final Context context;
    public final AppOptions options;
    /**
     * Callers set this directly, and nothing in this class clears it.
     */
    public boolean deleted;
    private final DependencyContainer container;

    public AppInstance(Context context, AppOptions options, DependencyContainer container) {
        this.context = context;
        this.options = options;
        this.container = container;
    }

    public void ensureActive() {
        if (deleted) {
            throw new IllegalStateException("App was deleted");
        }
    }

    public Object getComponent(Class type) {
        return container.get(type);
    }
}
