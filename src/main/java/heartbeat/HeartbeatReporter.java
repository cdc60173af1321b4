package heartbeat;

/** Reports the app's heartbeats. */
public interface HeartbeatReporter {
}
