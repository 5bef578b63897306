/*
 * A future that is already complete with a fixed value. It always reports done, never cancels, and
 * both get methods return the value at once, without blocking and without regard to the timeout.
 */
package app.core;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

/**
 * A result that is already there; NULL_FUTURE holds null.
 */
public final class ImmediateFutures implements FutureResult {
    public static final ImmediateFutures NULL_FUTURE = new ImmediateFutures(null);

    public final Object value;

    public ImmediateFutures(Object value) {
        this.value = value;
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        // The value is already there, so the listener is passed to the executor at once instead of
        // being stored.
        executor.execute(listener);
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return false;
    }

    @Override
    public boolean isCancelled() {
        return false;
    }

    @Override
    public boolean isDone() {
        return true;
    }

    @Override
    public Object get() {
        return this.value;
    }

    @Override
    public Object get(long timeout, TimeUnit unit) {
        return this.value;
    }
}
