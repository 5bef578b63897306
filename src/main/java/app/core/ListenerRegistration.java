package app.core;

import java.util.concurrent.Executor;

/** A listener and the executor it is told of changes on. */
public final class ListenerRegistration {
    public final Object listener;
    public final Executor executor;

    public ListenerRegistration(Object listener, Executor executor) {
        this.listener = listener;
        this.executor = executor;
    }
}
