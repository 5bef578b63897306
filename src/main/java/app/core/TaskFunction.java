package app.core;

import java.util.function.Function;

/**
 * A step of the ad cache pipeline, chosen by kind: 3 turns a cache key into the cached entry of
 * the pending task, 13 turns a loaded result into the request of the holder. Both hand the value
 * on when there is nothing to turn.
 */
public final class TaskFunction implements Function {
    public final int kind;
    public final Object owner;
    public final Object argument;

    public TaskFunction(int kind, Object owner, Object argument) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final Object apply(Object value) {
        switch (this.kind) {
            case 13:
                return value instanceof FutureValue ? value : OrientationUtil.immediate(value);
            case 3:
            default:
                return value;
        }
    }
}
