package app.core;

/** Carries a throwable through code that may only throw unchecked exceptions. */
public final class WrappedException extends RuntimeException {
    public final Throwable cause;

    public WrappedException(Throwable cause) {
        super(cause);
        this.cause = cause;
    }
}
