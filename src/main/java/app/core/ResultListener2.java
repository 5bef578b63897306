package app.core;

/**
 * Receives a result payload together with the host callbacks.
 */
public interface ResultListener2 {
    void onResult(ResultPayload payload, HostCallbacks hostCallbacks);
}
