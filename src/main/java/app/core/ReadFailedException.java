package app.core;

/**
 * A stored value could not be read.
 */
public class ReadFailedException extends RuntimeException {
    public ReadFailedException(String message, Throwable cause) {
        super(message, cause);
    }
}
