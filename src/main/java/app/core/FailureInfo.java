/*
 * Holds a failure's numeric code and message, both fixed at construction.
 */
package app.core;

public final class FailureInfo {
    public final int code;
    public final String message;

    public FailureInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
