/*
 * Checked exception carrying only an integer code and no message.
 */
package app.core;

public final class ErrorWithCode extends Exception {
    public final int code;

    public ErrorWithCode(int code) {
        this.code = code;
    }
}
