package app.core;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

/**
 * Runs when the task it listens to completes: on executor, the continuation's answer completes
 * result, or its exception fails it.
 */
public final class ContinuationListener implements Runnable {
    public final Executor executor;
    public final Callable continuation;
    public final PendingTask result;
    public final int kind;

    public ContinuationListener(Executor executor, Callable continuation, PendingTask result, int kind) {
        this.executor = executor;
        this.continuation = continuation;
        this.result = result;
        this.kind = kind;
    }

    @Override
    public void run() {
        this.executor.execute(() -> {
            Object value;
            try {
                value = this.continuation.call();
            } catch (Exception e) {
                this.result.setException(e);
                return;
            }
            this.result.setResult(value);
        });
    }
}
