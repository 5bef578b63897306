package app.core;

/**
 * Decides on which thread the blocks of a coroutine run.
 */
public abstract class CoroutineDispatcherBase {
    public abstract void dispatch(DispatchContext context, Runnable block);

    public boolean isDispatchNeeded(DispatchContext context) {
        return true;
    }
}
