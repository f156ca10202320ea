/*
 * Stand-in for the framework's InstanceUtils, which no registry serves: only the value comparison
 * that entity setters use.
 */
package com.haulmont.chile.core.model.utils;

import java.util.Objects;

public final class InstanceUtils {
    // Two nulls are equal.
    public static boolean propertyValueEquals(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
