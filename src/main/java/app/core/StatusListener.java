package app.core;

/** Told of the status of a connection or request. */
public interface StatusListener {
    default void onResult(StatusResult result) {
    }

    default void postResult(StatusCode result) {
    }
}
