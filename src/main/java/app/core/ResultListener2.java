/*
 * Callback interface that receives a result status together with the host callbacks.
 */
package app.core;

public interface ResultListener2 {
    void onResult(ResultStatus payload, HostCallbacks hostCallbacks);
}
