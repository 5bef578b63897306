package app.core;

/** Receives the outcome of asynchronous work: a value or an error. */
public interface OutputSink {
    void onSuccess(Object result);

    void onFailure(Throwable error);
}
