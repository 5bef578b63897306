package app.core;

import java.util.concurrent.ExecutorService;

/**
 * Work waiting to be run on an executor.
 */
public final class PendingWork {
    public final Runnable task;

    public PendingWork(Runnable task) {
        this.task = task;
    }

    public void execute(ExecutorService executor) {
        executor.execute(this.task);
    }
}
