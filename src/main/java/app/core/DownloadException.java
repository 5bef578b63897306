/*
 * Wraps the cause of a failed download in a checked exception.
 */
package app.core;

/** A download failed. */
public final class DownloadException extends Exception {
    public DownloadException(Throwable cause) {
        super(cause);
    }
}
