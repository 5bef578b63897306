package app.core;

import java.util.concurrent.Executor;

/** Sends batches; its callbacks and steps run on executor. sending is set while a batch is out. */
public final class SenderWrapper {
    public final Executor executor;
    public boolean sending;

    public SenderWrapper(Executor executor) {
        this.executor = executor;
    }
}
