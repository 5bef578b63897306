package app.core;

/**
 * A suspended computation that can be resumed with a result.
 */
public interface ContinuationHandle {
    CoroutineContext getContext();

    void resumeWith(Object result);
}
