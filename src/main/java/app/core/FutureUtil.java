/*
 * Builds a SettableResult that is already failed with the given throwable, for callers that need a
 * finished, failed result.
 */
package app.core;

/**
 * Results that are already finished.
 */
public final class FutureUtil {
    private FutureUtil() {
    }

    public static FutureResult immediateFailedFuture(Throwable failure) {
        SettableResult result = new SettableResult();
        result.setException(failure);
        return result;
    }
}
