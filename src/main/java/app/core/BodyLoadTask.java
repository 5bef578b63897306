package app.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

/**
 * A background load of body positions for an instant. Only one load is submitted at a time:
 * while pendingTask is set, further requests are ignored (TaskRunnable4 kind 15 submits
 * TaskRunnable3 kind 23, which computes the station positions of a StationLoader).
 */
public class BodyLoadTask {

    public volatile Future pendingTask = null;

    public BodyLoadTask() {
    }

    /** Submits the load for time on executor unless one is pending. */
    public final void request(ExecutorService executor, BodyContext time) {
        new TaskRunnable4(this, executor, time, 15).run();
    }

    public final boolean isPending() {
        Future task = this.pendingTask;
        return task != null && !task.isDone();
    }

    /** Forgets the finished load so that the next request submits a new one. */
    public final void clear() {
        Future task = this.pendingTask;
        if (task != null && task.isDone()) {
            this.pendingTask = null;
        }
    }
}
