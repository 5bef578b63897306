/*
 * Ties a data observer to a lifecycle owner, so it is active only while the owner's lifecycle is
 * at least STARTED. The lifecycle calls onStateChanged on each event, which updates the active
 * flag through setActive. Once the owner reaches DESTROYED, the wrapped consumer is removed from
 * the shared registry. detach unhooks this object from the owner's lifecycle.
 */
package app.core;

public final class LifecycleBoundObserver extends ObserverEntry implements StateObserver {
    public final StateHolder2 registry;

    public final LifecycleOwner owner;

    public LifecycleBoundObserver(StateHolder2 registry, LifecycleOwner lifecycleOwner, Consumer consumer) {
        super(registry, consumer);
        this.registry = registry;
        owner = lifecycleOwner;
    }

    @Override
    public final void detach() {
        owner.getLifecycle().removeObserver(this);
    }

    @Override
    public final boolean isAttachedTo(LifecycleOwner lifecycleOwner) {
        return owner == lifecycleOwner;
    }

    @Override
    public final boolean isAttached() {
        // Example: STARTED or RESUMED count as attached, while CREATED does not.
        return ((LifecycleState) owner.getLifecycle().state).compareTo(LifecycleState.STARTED) >= 0;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, LifecycleEvent event) {
        LifecycleOwner lifecycleOwner2 = owner;
        LifecycleState lifecycleState = ((LifecycleState) lifecycleOwner2.getLifecycle().state);
        if (lifecycleState == LifecycleState.DESTROYED) {
            // Removal goes through the registry, which also owns this entry, rather than happening
            // here.
            registry.removeObserver(observer);
            return;
        }
        LifecycleState lifecycleState2 = null;
        // The state is read again after each setActive call, and the loop repeats until two reads
        // agree, so the final active flag matches the lifecycle state as it stands after
        // setActive's own work.
        while (lifecycleState2 != lifecycleState) {
            setActive(isAttached());
            lifecycleState2 = lifecycleState;
            lifecycleState = (LifecycleState) lifecycleOwner2.getLifecycle().state;
        }
    }
}
