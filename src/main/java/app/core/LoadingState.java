package app.core;

/**
 * A state that a task sets when it starts or ends loading.
 */
public interface LoadingState {
    void setValue(Object value);
}
