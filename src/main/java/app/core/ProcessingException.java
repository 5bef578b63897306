/*
 * Checked exception that only wraps another exception as its cause.
 */
package app.core;

public final class ProcessingException extends Exception {
    public ProcessingException(Exception exception) {
        super(exception);
    }
}
