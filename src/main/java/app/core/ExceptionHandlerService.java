package app.core;

/** Handles an exception no coroutine caught; installed as a service. */
public interface ExceptionHandlerService {
    void handleException(Throwable exception);
}
