// Plain stand-in for the sign-in component's registrar, which is not served to us.
package com.google.firebase.auth;

import components.QualifiedKey;
import firebase.messaging.internal.DependencyContainer;

import java.util.Arrays;
import java.util.List;

/** Builds the sign-in component from the container's values under five keys. */
public class FirebaseAuthRegistrar {
    public static List<Object> _lambda$getComponents$0(QualifiedKey first, QualifiedKey second, QualifiedKey third, QualifiedKey fourth, QualifiedKey fifth, DependencyContainer container) {
        return Arrays.asList(container.get(first), container.get(second), container.get(third), container.get(fourth), container.get(fifth));
    }
}
