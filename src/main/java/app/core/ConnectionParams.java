package app.core;

/**
 * The options a connection to the services was asked with.
 */
public class ConnectionParams {
}
