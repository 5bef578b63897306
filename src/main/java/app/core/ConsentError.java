package app.core;

/**
 * A consent request that could not be made; code tells why.
 */
public final class ConsentError extends Exception {
    public final int code;

    public ConsentError(int code, String message) {
        super(message);
        this.code = code;
    }
}
