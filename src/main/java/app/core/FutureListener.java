/*
 * Meant to run once future has completed. It reads the value with Futures.getDone and reports the
 * value or the failure to the callback, which must be an OutputSink.
 */
package app.core;

import com.google.common.util.concurrent.Futures;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * Run once future is done: hands its value, or the error it failed with, to the callback.
 */
public final class FutureListener implements Runnable {
    public final int kind;
    public final Future future;
    public final Object callback;

    public FutureListener(int kind, Future future, Object callback) {
        this.kind = kind;
        this.future = future;
        this.callback = callback;
    }

    @Override
    public final void run() {
        final OutputSink sink = (OutputSink) this.callback;
        final Object value;
        try {
            // getDone throws rather than waits when the future is not done. A
            // CancellationException is a RuntimeException, so it also reaches onFailure.
            value = Futures.getDone(this.future);
        } catch (ExecutionException e) {
            // Passes the unwrapped cause, not the ExecutionException.
            sink.onFailure(e.getCause());
            return;
        } catch (RuntimeException | Error e) {
            sink.onFailure(e);
            return;
        }
        sink.onSuccess(value);
    }
}
