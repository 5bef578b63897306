package app.core;

/**
 * Registers the callback of a message name with the engine once the engine is there.
 */
public final class PostMessageTask {
    public final ScriptExecutor executor;
    public final String name;
    public final MessageCallback callback;

    public PostMessageTask(ScriptExecutor executor, String name, MessageCallback callback) {
        this.executor = executor;
        this.name = name;
        this.callback = callback;
    }
}
