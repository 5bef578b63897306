package app.core;

public final class CoroutineIntrinsics {
    /** The continuation as the dispatcher of its context wraps it; here the same continuation. */
    public static ContinuationHandle intercepted(ContinuationHandle continuation) {
        return continuation;
    }
}
