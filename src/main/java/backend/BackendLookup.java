package backend;

/** Finds the backend that a task is sent to. */
public class BackendLookup {
}
