package app.core;

import java.util.concurrent.ConcurrentLinkedQueue;

/** Tasks posted to run later, one at a time: current() runs the oldest one and gives it back. */
public enum PendingTasks {
    INSTANCE;

    private final ConcurrentLinkedQueue<Runnable> tasks = new ConcurrentLinkedQueue<>();

    public void post(Runnable task) {
        this.tasks.add(task);
    }

    public Runnable current() {
        Runnable task = this.tasks.poll();
        if (task != null) {
            task.run();
        }
        return task;
    }
}
