package app.core;

import java.util.ArrayList;

/**
 * Work run off the main thread whose outcome comes back on it: compute() runs in the background,
 * the callbacks and then deliver() with the value or the error run on the handler's thread.
 */
public abstract class AsyncTaskHolder {
    public final ArrayList callbacks = new ArrayList();

    public abstract Object compute() throws Exception;

    public abstract void deliver(TaskResult result);
}
