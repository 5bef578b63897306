package app.core;

/** Told when work has finished, with the cause if it failed. */
public interface CompletionCallback {
    default void complete() {
        onComplete(null);
    }

    void onComplete(Throwable cause);

    default void fail(Exception error) {
        onComplete(error);
    }
}
