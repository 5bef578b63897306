/*
 * Turns the single lifecycle event callback into one default method per event, so an implementer
 * overrides only the events it needs.
 */
package app.core;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Observes a lifecycle through one method per event; each does nothing unless overridden.
 */
public interface LifecycleCallbacks extends LifecycleEventObserver {
    default void onCreate(LifecycleHost owner) {
    }

    default void onStart(LifecycleHost owner) {
    }

    default void onResume(LifecycleHost owner) {
    }

    default void onPause(LifecycleHost owner) {
    }

    default void onStop(LifecycleHost owner) {
    }

    default void onDestroy(LifecycleHost owner) {
    }

    @Override
    default void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // The owner passed to each method is null when the lifecycle source is not a
        // LifecycleHost.
        LifecycleHost owner = source instanceof LifecycleHost ? (LifecycleHost) source : null;
        switch (event) {
            case ON_CREATE:
                onCreate(owner);
                break;
            case ON_START:
                onStart(owner);
                break;
            case ON_RESUME:
                onResume(owner);
                break;
            case ON_PAUSE:
                onPause(owner);
                break;
            case ON_STOP:
                onStop(owner);
                break;
            case ON_DESTROY:
                onDestroy(owner);
                break;
            // ON_ANY calls none of the per-event methods.
            default:
                break;
        }
    }
}
