/*
 * Checked exception with a message; a null ErrorInfo throws NullPointerException, otherwise it is
 * only checked.
 */
package app.core;

public final class RequestException extends Exception {

    public RequestException(String s, ErrorInfo errorInfo) {
        super(s);
        java.util.Objects.requireNonNull(errorInfo);
    }
}
