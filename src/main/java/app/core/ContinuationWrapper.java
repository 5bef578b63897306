/*
 * A continuation wrapper that forwards every resume to a delegate while reporting its own stored
 * context instead of the delegate's. Code that reads the context sees the value given at
 * construction, and the resume result reaches the delegate untouched.
 */
package app.core;

public final class ContinuationWrapper implements ContinuationHandle, Copyable {

    public final ContinuationHandle delegate;
    public final CoroutineContext context;

    public ContinuationWrapper(ContinuationHandle delegate, CoroutineContext context) {
        this.delegate = delegate;
        this.context = context;
    }

    @Override public final CoroutineContext getContext() {
        return context;
    }

    @Override public final void resumeWith(Object result) {
        delegate.resumeWith(result);
    }

    /**
     * Returns the delegate itself when it is Copyable, otherwise null; this wrapper is never part
     * of the result.
     */
    @Override public final Copyable copy() {
        ContinuationHandle continuation = delegate;
        return continuation instanceof Copyable ? (Copyable)continuation : null;
    }
}
