package app.core;

/** One step of a task queue: lets the source run its pending task on the queue's thread. */
public final class TaskStep implements Runnable {
    public final TaskSource source;
    public final TaskQueue queue;

    public TaskStep(TaskSource source, TaskQueue queue) {
        this.source = source;
        this.queue = queue;
    }

    @Override
    public final void run() {
        this.source.execute(() -> {
        });
    }
}
