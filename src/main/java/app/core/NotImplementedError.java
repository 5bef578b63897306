/*
 * An Error for operations that are not implemented. The int constructor ignores its argument and
 * always uses the same fixed message.
 */
package app.core;

public final class NotImplementedError extends Error {

    public NotImplementedError(int mask) {
        super("An operation is not implemented.");
    }

    public NotImplementedError(String string) {
        super(string);
    }
}
