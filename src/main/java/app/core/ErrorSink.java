package app.core;

/** Takes the error a request ended with. */
public interface ErrorSink {
    void sendError(Throwable error);
}
