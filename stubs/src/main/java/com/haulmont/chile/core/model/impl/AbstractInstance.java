/*
 * Stand-in for the framework's AbstractInstance, which no registry serves: keeps an instance's
 * property change listeners and tells them of each change.
 */
package com.haulmont.chile.core.model.impl;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public abstract class AbstractInstance {
    private PropertyChangeSupport changeSupport;

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        if (changeSupport == null) {
            changeSupport = new PropertyChangeSupport(this);
        }
        changeSupport.addPropertyChangeListener(listener);
    }

    // Tells every listener that the property changed from prev to curr.
    public void propertyChanged(String name, Object prev, Object curr) {
        if (changeSupport != null) {
            changeSupport.firePropertyChange(name, prev, curr);
        }
    }
}
