package app.core;

/**
 * A coroutine that a block runs in: it completes with a result or an exception.
 */
public interface CoroutineJob {
    boolean completeExceptionally(Object exceptional);

    Object tryResume(Object result);

    void finishSuspension();
}
