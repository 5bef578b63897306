package app.core;

/**
 * Makes a future of a coroutine's deferred value, to be completed when the job is done.
 */
public interface ContentCommitter {
    Object toListenableFuture(DeferredValue job);
}
