package app.core;

import java.util.concurrent.CancellationException;

/**
 * Thrown to end a coroutine that was cancelled; cause is the reason.
 */
public final class CoroutineCancellation extends CancellationException {
    public final Throwable cause;

    public CoroutineCancellation(String message, Throwable cause) {
        super(message);
        this.cause = cause;
    }
}
