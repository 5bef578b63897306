package app.core;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

/**
 * Passes tasks to an executor; when it refuses one, the future waiting on the task fails with the
 * refusal instead.
 */
public final class RejectionForwardingExecutor implements Executor {
    public final Executor delegate;
    public final Object future;

    public RejectionForwardingExecutor(Executor delegate, Object future) {
        this.delegate = delegate;
        this.future = future;
    }

    @Override
    public void execute(Runnable command) {
        try {
            this.delegate.execute(command);
        } catch (RejectedExecutionException e) {
            if (this.future instanceof SettableListenableFuture) {
                ((SettableListenableFuture) this.future).setException(e);
            } else {
                throw e;
            }
        }
    }
}
