/*
 * A checked exception that carries only a message string.
 */
package app.core;

public final class MessageException extends Exception {
    public MessageException(String message) {
        super(message);
    }
}
