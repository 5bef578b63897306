package app.core;

/** The outcome of a background task: a value, or the error it failed with. */
public final class TaskResult {
    public final Object value;
    public final Exception error;

    public TaskResult(Object value, Exception error) {
        this.value = value;
        this.error = error;
    }

    public final boolean isSuccess() {
        return this.error == null;
    }
}
