package app.core;

/** Receives the result of a background computation, on the main thread. */
public interface ResultListener extends Consumer {
    default void onUpdate(Object data) {
    }

    /** A future this listens to finished with result. */
    default void onResult(Object result) {
    }

    /** A future this listens to failed. */
    default void onError(Throwable error) {
    }

    @Override
    default void accept(Object value) {
        onUpdate(value);
    }
}
