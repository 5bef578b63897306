package app.core;

/** Thrown when there is not enough memory for a tile. */
public final class LowMemoryException extends Exception {
    public LowMemoryException(String message) {
        super(message);
    }

    public LowMemoryException(Throwable cause) {
        super(cause);
    }
}
