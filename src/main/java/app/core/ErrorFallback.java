package app.core;

import java.util.function.Function;

/** Kind 3: the failure of a step goes to the send callback, and the chain goes on with null. */
public final class ErrorFallback implements Function {
    public final int kind;
    public final Object target;

    public ErrorFallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object apply(Object error) {
        ((SendCallback) this.target).onError((Throwable) error);
        return null;
    }
}
