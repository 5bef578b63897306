/*
 * A checked exception for ad failures, carrying a message and an optional cause.
 */
package app.core;

public final class AdException extends Exception {
    public AdException(String str) {
        super(str);
    }

    public AdException(String str, Throwable th) {
        super(str, th);
    }
}
