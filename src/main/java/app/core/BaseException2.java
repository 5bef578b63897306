package app.core;

/** An error with a numeric code that tells its kind. */
public class BaseException2 extends Exception {
    public final int code;

    public BaseException2(int code, String message) {
        super(message);
        this.code = code;
    }

    public BaseException2(String message, Throwable cause) {
        this(0, message, cause);
    }

    public BaseException2(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }
}
