/*
 * Posts each command to the main looper, so it runs later on the UI thread even when called from
 * that thread; enqueue only calls execute.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Runs listeners on the main thread.
 */
public final class ListenerExecutor implements Executor {
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void execute(Runnable command) {
        this.handler.post(command);
    }

    public void enqueue(Runnable task) {
        execute(task);
    }
}
