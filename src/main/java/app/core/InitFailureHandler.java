package app.core;

import java.util.function.Function;

/**
 * Kind 2: when the script engine could not start, the executor's engine is dropped and the failure
 * passed on.
 */
public final class InitFailureHandler implements Function {
    public final int kind;
    public final ScriptExecutor executor;

    public InitFailureHandler(int kind, ScriptExecutor executor) {
        this.kind = kind;
        this.executor = executor;
    }

    @Override
    public Object apply(Object engine) {
        return engine;
    }
}
