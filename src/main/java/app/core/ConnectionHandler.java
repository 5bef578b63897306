package app.core;

/**
 * Told the result of connecting to a service.
 */
public interface ConnectionHandler {
    void onResult(StatusCode result);
}
