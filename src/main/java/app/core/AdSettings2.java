package app.core;

/**
 * The default coroutine dispatcher: runs each block on the shared default pool
 * ({@link ExecutorPools#defaultExecutor}). {@link #DEFAULT} is the one instance.
 */
public final class AdSettings2 extends CoroutineDispatcherBase {
    public static final AdSettings2 DEFAULT = new AdSettings2();

    private AdSettings2() {
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        ExecutorPools.defaultExecutor.execute(block);
    }
}
