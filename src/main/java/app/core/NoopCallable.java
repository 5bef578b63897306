package app.core;

import java.util.concurrent.Callable;

/**
 * Does nothing; kind tells which button it stands for.
 */
public final class NoopCallable implements Callable {
    public final int kind;

    public NoopCallable(int kind) {
        this.kind = kind;
    }

    @Override
    public Object call() {
        return null;
    }
}
