package app.core;

/** Receives the result of a background computation, on the main thread. */
public interface ResultListener {
    default void onUpdate(Object data) {
    }
}
