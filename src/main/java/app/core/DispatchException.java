package app.core;

/** Sending events failed in a way that a later attempt may not. */
public final class DispatchException extends RuntimeException {
    public DispatchException(String message) {
        super(message);
    }

    public DispatchException(String message, Throwable cause) {
        super(message, cause);
    }
}
