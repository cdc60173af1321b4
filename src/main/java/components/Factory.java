package components;

import firebase.messaging.internal.DependencyContainer;

/** Builds a component from the values in a container. */
public interface Factory {
    Object create(DependencyContainer container);
}
