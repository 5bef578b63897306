/*
 * Wraps a SettableListenableFuture so that a FutureCompleter can complete it while callers see a
 * plain ListenableFuture. Every Future and listener call goes straight to delegate. Only cancel
 * adds work: when the delegate really switches to cancelled, it also sets the completer's
 * cancellation result, so the work the completer started learns that the consumer gave up.
 */
package app.core;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * The future a completer completes: delegate holds the outcome. Cancelling it tells the
 * completer's cancellation.
 */
public final class Flow implements ListenableFuture {
    public final FutureCompleter completer;
    public final SettableListenableFuture delegate = new SettableListenableFuture();

    public Flow(FutureCompleter completer) {
        this.completer = completer;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        boolean cancelled = this.delegate.cancel(mayInterruptIfRunning);
        // Signals only when the cancel succeeds; cancelling an already completed future returns
        // false and leaves cancellation alone. The null checks cover a completer that has already
        // released its fields after completing.
        if (cancelled && this.completer != null && this.completer.cancellation != null) {
            this.completer.cancellation.set(null);
        }
        return cancelled;
    }

    @Override
    public boolean isCancelled() {
        return this.delegate.isCancelled();
    }

    @Override
    public boolean isDone() {
        return this.delegate.isDone();
    }

    @Override
    public Object get() throws InterruptedException, ExecutionException {
        return this.delegate.get();
    }

    @Override
    public Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return this.delegate.get(timeout, unit);
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        this.delegate.addListener(listener, executor);
    }

    @Override
    public String toString() {
        // After the completer has completed and released its fields, this shows "tag=null".
        return "Flow@" + Integer.toHexString(hashCode()) + "[" + (this.completer == null ? "" : "tag=" + this.completer.tag) + "]";
    }
}
