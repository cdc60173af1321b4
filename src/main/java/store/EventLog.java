package store;

/** Stores the events that wait to be sent. */
public class EventLog {
}
