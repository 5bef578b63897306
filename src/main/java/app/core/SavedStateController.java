/*
 * Ties a saved-state registry to its owner's lifecycle. attach must run exactly once, while the
 * owner is still INITIALIZED; it then calls performAttach and registers a lifecycle observer
 * wrapping this controller.
 */
package app.core;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Lifecycle;
import android.os.Bundle;

import java.util.LinkedHashMap;

public final class SavedStateController {
    public final SpaceObjectSource owner;
    public final SavedStateRegistryOwner registry;
    public boolean allowRecreate;
    public Bundle savedState;
    public final CalendarItemStyle observers;
    public boolean restored;
    public boolean attached;
    public final LinkedHashMap providers;
    public final Object lock = new Object();

    public SavedStateController(SpaceObjectSource owner, SavedStateRegistryOwner registry) {
        this.owner = owner;
        this.registry = registry;
        this.observers = new CalendarItemStyle(25);
        this.providers = new LinkedHashMap();
        // Recreation is allowed by default, and providers keep their insertion order.
        this.allowRecreate = true;
    }

    public final void attach() {
        LifecycleOwner lifecycleOwner = this.owner;
        if (lifecycleOwner.getLifecycle().getCurrentState() != Lifecycle.State.INITIALIZED) {
            throw new IllegalStateException("Restarter must be created only during owner's initialization stage");
        }
        if (this.attached) {
            throw new IllegalStateException("SavedStateRegistry was already attached.");
        }
        // attached is set only after both steps succeed, so an exception here still leaves a later
        // attach possible.
        this.registry.performAttach();
        lifecycleOwner.getLifecycle().addObserver(new ObserverAdapter(1, this));
        this.attached = true;
    }
}
