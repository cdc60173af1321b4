package firebase.messaging.internal;

/** A dependency handed to the kind 0 helper, which only stores it. */
public class Dependency {
}
