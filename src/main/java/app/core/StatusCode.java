package app.core;

/**
 * Result of connecting to a service; 0 is success.
 */
public final class StatusCode {
    public static final StatusCode SUCCESS = new StatusCode(0);

    public final int code;

    public StatusCode(int code) {
        this.code = code;
    }

    public boolean isSuccess() {
        return this.code == 0;
    }
}
