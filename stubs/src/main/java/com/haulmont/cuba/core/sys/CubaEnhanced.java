/*
 * Stand-in for the framework's CubaEnhanced, which no registry serves: the marker that an entity
 * class is in enhanced form.
 */
package com.haulmont.cuba.core.sys;

public interface CubaEnhanced {
}
