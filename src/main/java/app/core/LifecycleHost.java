package app.core;

import androidx.lifecycle.LifecycleOwner;

/**
 * An owner of a lifecycle that observers are bound to (activities and fragments).
 */
public interface LifecycleHost extends LifecycleOwner {
}
