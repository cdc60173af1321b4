package heartbeat;

import android.content.Context;

import java.util.concurrent.Executor;

/** Reports heartbeats from the app's preferences, on its executor. */
public class DefaultHeartbeatReporter implements HeartbeatReporter {
    public final Context appContext;
    public final Executor executor;

    public DefaultHeartbeatReporter(Context appContext, Executor executor) {
        this.appContext = appContext;
        this.executor = executor;
    }
}
