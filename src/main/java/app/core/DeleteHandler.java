package app.core;

/**
 * Receives the result of a launched activity or request.
 */
public interface DeleteHandler {
    void onActivityResult(Object result);
}
