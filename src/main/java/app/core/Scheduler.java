package app.core;

import java.util.concurrent.ExecutorService;

/**
 * Runs loading tasks one after the other on its executor.
 */
public final class Scheduler {
    public final ExecutorService executor;
    public final int kind;

    public Scheduler(ExecutorService executor, int kind) {
        this.executor = executor;
        this.kind = kind;
    }

    public void release() {
        this.executor.shutdown();
    }
}
