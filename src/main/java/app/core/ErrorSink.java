package app.core;

/** Takes the result or the error a request ended with. */
public interface ErrorSink {
    void sendToClient(Object result);

    void sendError(Throwable error);
}
