/*
 * Tracks whether a guard is attached and active, and turns lifecycle calls into tasks launched in
 * the owner's scope. attach registers the guard in a registry list, creating the list on first
 * use, then launches task code 3. pause and resume launch codes 5 and 0 only while active is true.
 * stop clears active atomically and launches code 4 only if it was set, so repeated stops launch
 * it once.
 */
package app.core;

import java.util.concurrent.atomic.AtomicBoolean;

public final class StateGuard
{
    public final AtomicBoolean active;
    public final AtomicBoolean attached;
    public final SuspendOwner owner;
    
    public StateGuard(SuspendOwner owner) {
        this.active = new AtomicBoolean(false);
        this.attached = new AtomicBoolean(false);
        this.owner = owner;
    }

    public final void attach(GuardRegistry registry)
    {
        this.attached.set(true);
        // Creating and appending under registry.lock stops concurrent attaches from each creating
        // a list.
        synchronized (registry.lock)
        {
            if (registry.guards == null)
            {
                registry.guards = new GuardList();
            }
            registry.guards.add(this);
        }
        SuspendOwner owner = this.owner;
        OwnerTask block = new OwnerTask(owner, null, 3);
        AtomicHelper.launch((TaskScope) owner.scope, null, null, block, 3);
    }

    public final void pause() {
        if (active.get()) {
            SuspendOwner owner = this.owner;
            OwnerTask p1 = new OwnerTask(owner, null, 5);
            AtomicHelper.launch((TaskScope) owner.scope, null, null, p1, 3);
        }

    }

    public final void resume() {
        if (active.get()) {
            SuspendOwner owner = this.owner;
            OwnerTask p1 = new OwnerTask(owner, null, 0);
            AtomicHelper.launch((TaskScope) owner.scope, null, null, p1, 3);
        }

    }

    public final void stop() {
            if (this.active.getAndSet(false)) {
                SuspendOwner owner = this.owner;
                OwnerTask p1 = new OwnerTask(owner, null, 4);
                AtomicHelper.launch((TaskScope) owner.scope, null, null, p1, 3);
                return;
            }
    }
}
