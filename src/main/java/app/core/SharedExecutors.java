/*
 * Holds DEFAULT, one ExecutorHandle shared by callers, built from the default executor pool and
 * SafeDispatcher.INSTANCE.
 */
package app.core;

public final class SharedExecutors {
    public static final ExecutorHandle DEFAULT = new ExecutorHandle(ExecutorPools.defaultExecutor, SafeDispatcher.INSTANCE);
}
