package app.core;

/**
 * A signal could not be got.
 */
public final class SignalException extends Exception {
    public SignalException(Throwable cause) {
        super(cause);
    }
}
