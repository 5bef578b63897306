package app.core;

/**
 * Decides on which thread the blocks of a coroutine run.
 */
public abstract class CoroutineDispatcherBase {
    public abstract void dispatch(CoroutineContext context, Runnable block);

    public boolean isDispatchNeeded(CoroutineContext context) {
        return true;
    }
}
