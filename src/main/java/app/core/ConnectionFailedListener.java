/*
 * Callback receiving the status code of a failed service connection.
 */
package app.core;

public interface ConnectionFailedListener {
    void onConnectionFailed(StatusCode result);
}
