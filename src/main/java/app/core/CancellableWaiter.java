package app.core;

/**
 * A suspended caller waiting to be resumed once, as after a delay. getResult gives the value when
 * it came first; otherwise it gives the suspension marker and the delegate is resumed when the
 * value comes.
 */
public final class CancellableWaiter implements ContinuationHandle {
    private static final Object PENDING = new Object();

    public final int resumeMode;
    public final ContinuationHandle delegate;
    public final CoroutineContext context;
    public boolean cancellable;
    private Object result = PENDING;
    private boolean suspended;

    public CancellableWaiter(int resumeMode, ContinuationHandle delegate) {
        this.resumeMode = resumeMode;
        this.delegate = delegate;
        this.context = delegate.getContext();
    }

    public final void initCancellability() {
        this.cancellable = true;
    }

    public final synchronized Object getResult() {
        if (this.result == PENDING) {
            this.suspended = true;
            return SuspendState.COROUTINE_SUSPENDED;
        }
        return this.result;
    }

    @Override
    public final CoroutineContext getContext() {
        return this.context;
    }

    @Override
    public final void resumeWith(Object value) {
        final boolean resumeDelegate;
        synchronized (this) {
            if (this.result != PENDING) {
                return;
            }
            this.result = value;
            resumeDelegate = this.suspended;
        }
        if (resumeDelegate) {
            this.delegate.resumeWith(value);
        }
    }
}
