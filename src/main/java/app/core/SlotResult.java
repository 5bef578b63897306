package app.core;

/** The outcome of a request: a code (0 for success), a value and the error if it failed. */
public class SlotResult {
    public final int code;
    public final Object value;
    public final Exception error;

    public SlotResult(int code, Object value, Exception error) {
        this.code = code;
        this.value = value;
        this.error = error;
    }

    public final boolean isSuccess() {
        return this.error == null && this.code == 0;
    }
}
