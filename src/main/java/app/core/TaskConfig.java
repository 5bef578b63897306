package app.core;

import android.os.Handler;
import android.os.Looper;

/**
 * Where the tasks of a task factory report back: runnables posted here run on the main thread.
 */
public final class TaskConfig {

    public final Handler handler;

    public TaskConfig() {
        this(new Handler(Looper.getMainLooper()));
    }

    public TaskConfig(Handler handler) {
        this.handler = handler;
    }

    public void post(Object task) {
        if (task instanceof Runnable) handler.post((Runnable) task);
    }
}
