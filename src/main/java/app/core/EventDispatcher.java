package app.core;

import androidx.lifecycle.Lifecycle;

/**
 * A lifecycle that is told its events and whose observers can be removed.
 */
public interface EventDispatcher {
    void handleEvent(Lifecycle.Event event);

    void removeObserver(Object observer);
}
