package app.core;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.coroutines.Continuation;

/**
 * Runs a function for a suspended caller unless it was cancelled first (the shared flag), then
 * resumes the caller with the value or the failure. Kind 1 runs a ValueHolder's function.
 */
public final class Runner implements Runnable {
    public final AtomicBoolean cancelled;
    public final Object continuation;
    public final ValueHolder function;
    public final int kind;

    public Runner(AtomicBoolean cancelled, Object continuation, ValueHolder function, int kind) {
        this.cancelled = cancelled;
        this.continuation = continuation;
        this.function = function;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (this.cancelled.get()) {
            return;
        }
        Object result;
        try {
            result = this.function.getValue();
        } catch (Throwable error) {
            result = new Failure(error);
        }
        ((Continuation) this.continuation).resumeWith(result);
    }
}
