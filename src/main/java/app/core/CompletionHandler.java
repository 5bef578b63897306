package app.core;

/**
 * Run with a connection (or, for a job, the cause it completed with).
 */
public interface CompletionHandler {
    Object execute(Object connection);

    default boolean isOneShot() {
        return false;
    }
}
