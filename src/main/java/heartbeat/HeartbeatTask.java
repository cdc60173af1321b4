/*
 * Returns today's date as yyyy-MM-dd the first time it runs on a given day, and an empty string on
 * any later run that day. It records the last date in the app's private heartbeat_storage
 * preferences and locks on the reporter while doing so.
 */
package heartbeat;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.Callable;

/** A reporter's task; kind 0 gives the day's heartbeat: today's date once a day, else "". */
public final class HeartbeatTask implements Callable<String> {
    public final int kind;
    private final DefaultHeartbeatReporter reporter;

    public HeartbeatTask(DefaultHeartbeatReporter reporter, int kind) {
        this.reporter = reporter;
        this.kind = kind;
    }

    @Override
    public String call() {
        // Locking on the shared reporter stops two tasks from both reading the old date and both
        // returning today.
        synchronized (reporter) {
            SharedPreferences preferences = reporter.appContext.getSharedPreferences("heartbeat_storage", Context.MODE_PRIVATE);
            String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
            if (today.equals(preferences.getString("last_heartbeat", null))) {
                return "";
            }
            // commit writes synchronously, so the next call that takes the lock sees the new date.
            preferences.edit().putString("last_heartbeat", today).commit();
            return today;
        }
    }
}
