/*
 * A future completed by hand through set or setException, forwarding every query, wait and
 * listener call to one AbstractFutureState it owns.
 */
package app.core;

import com.google.android.gms.ads.internal.zzt;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public class SettableListenableFuture implements ListenableFuture {
    public final AbstractFutureState future = new AbstractFutureState();

    @Override
    public boolean cancel(boolean mayInterrupt) {
        return this.future.cancel(mayInterrupt);
    }

    @Override
    public final Object get() throws InterruptedException, ExecutionException {
        return this.future.get();
    }

    @Override
    public final boolean isCancelled() {
        // Cancellation is read from the type of the state object rather than asked of the state
        // holder.
        return this.future.state instanceof CancelledState;
    }

    @Override
    public final boolean isDone() {
        return this.future.isDone();
    }

    @Override
    public final Object get(long timeout, TimeUnit timeUnit) {
        return this.future.get(timeout, timeUnit);
    }

    @Override
    public final void addListener(Runnable runnable, Executor executor) {
        this.future.addListener(runnable, executor);
    }

    public final boolean set(Object value) {
        // Only the first value or exception takes effect; a later set or setException returns
        // false and reports an IllegalStateException through zzt.zzh() without throwing it.
        boolean wasSet = this.future.set(value);
        if (!wasSet) {
            zzt.zzh().reportException("SettableFuture", new IllegalStateException("Provided SettableFuture with multiple values."));
        }
        return wasSet;
    }

    public final boolean setException(Throwable throwable) {
        boolean wasSet = this.future.setException(throwable);
        if (!wasSet) {
            zzt.zzh().reportException("SettableFuture", new IllegalStateException("Provided SettableFuture with multiple values."));
        }
        return wasSet;
    }
}
