package app.core;

/** Sends a client's request and hands the answer to a callback. */
public interface CallbackSink {
    void accept(Object client, ResultCallback callback);
}
