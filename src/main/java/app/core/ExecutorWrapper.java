package app.core;

import java.util.concurrent.Executor;

/**
 * An executor that hands its tasks to another one.
 */
public final class ExecutorWrapper extends TaskExecutor {
    public final Executor delegate;

    public ExecutorWrapper(Executor delegate) {
        this.delegate = delegate;
    }

    @Override
    public void execute(Runnable command) {
        this.delegate.execute(command);
    }
}
