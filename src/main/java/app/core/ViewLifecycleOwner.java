/*
 * Gives a fragment's view its own lifecycle and saved-state registry, both bound to this owner.
 * The LifecycleRegistry starts in INITIALIZED, and saved state is read through the controller,
 * which must have run performRestore first.
 */
package app.core;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.savedstate.SavedStateRegistry;
import androidx.savedstate.SavedStateRegistryController;

/**
 * The lifecycle and saved state of a fragment's view.
 */
public final class ViewLifecycleOwner implements androidx.savedstate.SavedStateRegistryOwner {
    public final LifecycleRegistry lifecycle = new LifecycleRegistry(this);
    public final SavedStateRegistryController savedStateController = SavedStateRegistryController.create(this);

    @Override
    public Lifecycle getLifecycle() {
        return this.lifecycle;
    }

    @Override
    public SavedStateRegistry getSavedStateRegistry() {
        return this.savedStateController.getSavedStateRegistry();
    }
}
