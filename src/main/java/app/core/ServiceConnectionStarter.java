package app.core;

/**
 * Starts the connection to a service; the result completes once it is connected or has failed.
 */
public interface ServiceConnectionStarter {
    FutureResult connect(ConnectionParams params);
}
