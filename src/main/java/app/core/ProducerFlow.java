package app.core;

/**
 * Takes the result of a launched activity.
 */
public interface ProducerFlow {
    void onResult(ActivityEvent result);
}
