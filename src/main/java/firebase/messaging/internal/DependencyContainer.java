package firebase.messaging.internal;

/** The caller's component container, looked up by a Class or a QualifiedKey. */
public interface DependencyContainer {
    Object get(Object key);
}
