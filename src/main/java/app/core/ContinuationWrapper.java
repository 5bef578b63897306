package app.core;

public final class ContinuationWrapper implements ReadableValue, Copyable {

    public final ReadableValue delegate;
    public final CoroutineContext context;

    public ContinuationWrapper(ReadableValue delegate, CoroutineContext context) {
        this.delegate = delegate;
        this.context = context;
    }

    @Override public final CoroutineContext getContext() {
        return context;
    }

    @Override public final void resumeWith(Object result) {
        delegate.resumeWith(result);
    }

    @Override public final Copyable copy() {
        ReadableValue continuation = delegate;
        return continuation instanceof Copyable ? (Copyable)continuation : null;
    }
}
