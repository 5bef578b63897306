package app.core;

import java.util.concurrent.Executor;

/**
 * Runs database work on its executor.
 */
public final class DatabaseWorker {
    public final Executor executor;

    public DatabaseWorker(Executor executor) {
        this.executor = executor;
    }
}
