package app.core;

import java.util.List;
import java.util.concurrent.Callable;

/** Starts blocks of work whose outcome comes through a ListenableFuture. */
public final class FutureBuilders {
    private FutureBuilders() {
    }

    /**
     * Runs block on the dispatcher found in context (a list of context parts, see BodyNames.plus),
     * or right away when there is none. A Callable block's value, or null for a Runnable, completes
     * the future; a thrown exception fails it. The job part of the context is kept in the holder.
     */
    public static FutureHolder launch(Object context, Object block) {
        CoroutineDispatcherBase dispatcher = null;
        Object job = null;
        if (context instanceof List) {
            for (Object part : (List) context) {
                if (part instanceof CoroutineDispatcherBase) {
                    if (dispatcher == null) dispatcher = (CoroutineDispatcherBase) part;
                } else if (part != null) {
                    job = part;
                }
            }
        } else if (context instanceof CoroutineDispatcherBase) {
            dispatcher = (CoroutineDispatcherBase) context;
        }
        final SettableListenableFuture future = new SettableListenableFuture();
        Runnable body = () -> {
            try {
                if (block instanceof Callable) {
                    future.set(((Callable) block).call());
                } else {
                    if (block instanceof Runnable) ((Runnable) block).run();
                    future.set(null);
                }
            } catch (Throwable t) {
                future.setException(t);
            }
        };
        if (dispatcher != null) {
            dispatcher.dispatch(context instanceof CoroutineContext ? (CoroutineContext) context : null, body);
        } else {
            body.run();
        }
        return new FutureHolder(future, job);
    }
}
