/*
 * Adapts a Guava ListenableFuture to FutureValue, with every method forwarding to delegate. The
 * method from brings any background result to this form. An existing FutureConverter is returned
 * as it is, and a Guava ListenableFuture is wrapped. Any other FutureValue is bridged through a
 * SettableFuture that its own listener completes.
 */
package app.core;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/** A background result that can be composed; wraps a listenable future. */
public final class FutureConverter implements FutureValue {
    public final ListenableFuture delegate;

    public FutureConverter(ListenableFuture delegate) {
        this.delegate = delegate;
    }

    /** The given result as a FutureConverter; a plain FutureValue is followed through its listener. */
    public static FutureConverter from(Object future) {
        if (future instanceof FutureConverter) {
            return (FutureConverter) future;
        }
        if (future instanceof ListenableFuture) {
            return new FutureConverter((ListenableFuture) future);
        }
        // Precondition: anything reaching this point must be a FutureValue, or the cast throws
        // ClassCastException.
        final FutureValue value = (FutureValue) future;
        final SettableFuture settable = SettableFuture.create();
        // Runnable::run runs the listener on the thread that completes value, and get() returns at
        // once there because value is already done.
        value.addListener(() -> {
            try {
                settable.set(value.get());
            } catch (ExecutionException e) {
                // The cause is unwrapped, so settable fails with the original error and not with
                // an ExecutionException wrapped inside another.
                settable.setException(e.getCause());
            } catch (Throwable t) {
                // This also covers a CancellationException or an interruption from get, so
                // settable is failed in that case too.
                settable.setException(t);
            }
        }, Runnable::run);
        return new FutureConverter(settable);
    }

    @Override
    public final void addListener(Runnable listener, Executor executor) {
        this.delegate.addListener(listener, executor);
    }

    @Override
    public final boolean cancel(boolean mayInterrupt) {
        return this.delegate.cancel(mayInterrupt);
    }

    @Override
    public final boolean isCancelled() {
        return this.delegate.isCancelled();
    }

    @Override
    public final boolean isDone() {
        return this.delegate.isDone();
    }

    @Override
    public final Object get() throws InterruptedException, ExecutionException {
        return this.delegate.get();
    }

    @Override
    public final Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return this.delegate.get(timeout, unit);
    }
}
