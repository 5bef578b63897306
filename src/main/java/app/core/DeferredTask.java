/*
 * Runs a deferred update on an UpdateScheduler, and kind picks the path. Kinds 0 to 3 call
 * runUpdate directly. Any other kind first clears the scheduler's scheduled flag, holding its
 * lock.
 */
package app.core;

public final class DeferredTask implements Runnable
{
    public final int kind;
    public final UpdateScheduler owner;
    
    public DeferredTask(final UpdateScheduler owner, final int kind) {
        this.kind = kind;
        this.owner = owner;
    }
    
    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                // clears the scheduled flag before running the update
                final UpdateScheduler owner = this.owner;
                synchronized (owner) {
                    owner.scheduled.set(false);
                    owner.runUpdate();
                }
                break;
            }
            // Kinds 0 to 3 run the same body and take no lock, unlike the default path.
            case 0: {
                this.owner.runUpdate();
                break;
            }
            case 1: {
                this.owner.runUpdate();
                break;
            }
            case 2: {
                this.owner.runUpdate();
                break;
            }
            case 3: {
                this.owner.runUpdate();
                break;
            }
        }
    }
}
