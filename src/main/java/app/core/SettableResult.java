package app.core;

import java.util.concurrent.Executor;

/** A future completed by hand; listeners can also be added through its listeners list. */
public class SettableResult extends SettableListenableFuture implements FutureResult {
    /** Adds listeners to this result: add(listener, executor) runs listener on executor once done. */
    public final Listeners listeners = new Listeners();

    public final class Listeners {
        public final void add(Runnable listener, Executor executor) {
            addListener(listener, executor);
        }
    }
}
