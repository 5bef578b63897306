package app.core;

/** Told how sending a batch ended. */
public interface SendCallback {
    void onError(Throwable error);
}
