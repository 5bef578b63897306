package app.core;

import java.util.concurrent.Executor;

/**
 * The executor background work runs on, and the dispatcher its coroutines use.
 */
public final class ExecutorHandle implements Executor {
    public final Executor executor;
    public final CoroutineDispatcherBase dispatcher;

    public ExecutorHandle(Executor executor, CoroutineDispatcherBase dispatcher) {
        this.executor = executor;
        this.dispatcher = dispatcher;
    }

    @Override
    public void execute(Runnable command) {
        this.executor.execute(command);
    }
}
