package guard;

/** Keeps concurrent work on the event log in step. */
public class SyncGuard {
}
