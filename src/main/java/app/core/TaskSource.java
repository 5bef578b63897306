package app.core;

/**
 * Fetches what a loader asks for. The merged ServiceHolder runs tasks for its callers instead and
 * does not fetch.
 */
public interface TaskSource {
    default boolean isValid(LoaderRequest request, LoaderFactory template) {
        return false;
    }

    default FutureResult fetchAsync(LoaderRequest request, LoaderFactory template) {
        throw new UnsupportedOperationException();
    }

    default void execute(ThrowingTask task) {
        task.run();
    }
}
