/*
 * Plain holder of an executor, a backend lookup, a work planner, an event log and a sync guard.
 * All are fixed at construction and read as public fields, and the class holds no logic of its
 * own.
 */
package scheduling;

import backend.BackendLookup;
import guard.SyncGuard;
import store.EventLog;
import work.WorkPlanner;

import java.util.concurrent.Executor;

/** Runs scheduled work with the values it was built with. */
public class TaskScheduler {
    public final Executor executor;
    public final BackendLookup backendLookup;
    public final WorkPlanner workPlanner;
    public final EventLog eventLog;
    public final SyncGuard syncGuard;

    /**
     * The arguments are stored as given, with no null checks.
     */
    public TaskScheduler(Executor executor, BackendLookup backendLookup, WorkPlanner workPlanner, EventLog eventLog, SyncGuard syncGuard) {
        this.executor = executor;
        this.backendLookup = backendLookup;
        this.workPlanner = workPlanner;
        this.eventLog = eventLog;
        this.syncGuard = syncGuard;
    }
}
