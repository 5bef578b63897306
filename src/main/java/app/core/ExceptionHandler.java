package app.core;

/**
 * Handles an exception a coroutine did not catch.
 */
public interface ExceptionHandler {
    void handle(Throwable throwable);
}
