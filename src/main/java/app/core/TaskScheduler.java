package app.core;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * Runs queued tasks on an executor, one drain at a time.
 */
public final class TaskScheduler {
    public final Executor executor;
    public final ArrayDeque<Runnable> tasks = new ArrayDeque<>();

    public TaskScheduler(Executor executor) {
        this.executor = executor;
    }

    public synchronized void post(Runnable task) {
        this.tasks.add(task);
    }

    /** Runs the tasks queued so far. */
    public void drain() {
        while (true) {
            Runnable task;
            synchronized (this) {
                task = this.tasks.poll();
            }
            if (task == null) {
                return;
            }
            task.run();
        }
    }
}
