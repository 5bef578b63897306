package app.core;

/**
 * An update put off until it is applied.
 */
public final class DeferredUpdate {
    public final Runnable update;
    public boolean applied;

    public DeferredUpdate(Runnable update) {
        this.update = update;
    }

    /** Runs the update once; later calls do nothing. */
    public static void apply(DeferredUpdate deferred) {
        if (!deferred.applied) {
            deferred.applied = true;
            deferred.update.run();
        }
    }
}
