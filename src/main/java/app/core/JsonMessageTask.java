/*
 * A function applied to the engine a future completes with: it sends the stored JSON message under
 * the stored name, then passes the engine on.
 */
package app.core;

import org.json.JSONObject;

import java.util.function.Function;

/**
 * Sends a JSON message to the engine the future gave.
 */
public final class JsonMessageTask implements Function {
    public final ScriptExecutor executor;
    public final String name;
    public final JSONObject message;

    public JsonMessageTask(ScriptExecutor executor, String name, JSONObject message) {
        this.executor = executor;
        this.name = name;
        this.message = message;
    }

    /**
     * Returning the same engine lets further steps run on it; an engine that is not a
     * JsonMessageTarget fails the cast with ClassCastException.
     */
    @Override
    public Object apply(Object engine) {
        ((JsonMessageTarget) engine).sendMessage(this.message, this.name);
        return engine;
    }
}
