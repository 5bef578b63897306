package app.core;

/** An exception rebuilt from another one, with the coroutine that owns it. */
public final class RecoveredException extends RuntimeException {
    public final Object owner;

    public RecoveredException(String message, Throwable cause, Object owner) {
        super(message, cause);
        this.owner = owner;
    }
}
