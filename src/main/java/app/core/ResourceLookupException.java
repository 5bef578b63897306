/*
 * Checked exception that carries only a message.
 */
package app.core;

public final class ResourceLookupException extends Exception {
    public ResourceLookupException(String message) {
        super(message);
    }
}
