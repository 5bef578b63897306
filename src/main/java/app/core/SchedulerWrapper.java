/*
 * Lets code that only accepts an Executor run work on the shared scheduled pool.
 */
package app.core;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

/**
 * The scheduled pool, seen as a plain executor.
 */
public final class SchedulerWrapper implements Executor {
    public final ScheduledExecutorService pool;

    public SchedulerWrapper(ScheduledExecutorService pool) {
        this.pool = pool;
    }

    @Override
    public void execute(Runnable command) {
        // Hands each command straight to the pool to run with no delay.
        this.pool.execute(command);
    }
}
