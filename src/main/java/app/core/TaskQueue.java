package app.core;

import java.util.concurrent.ExecutorService;

/** Runs the steps of a task source one after another on its executor. */
public final class TaskQueue {
    public final ExecutorService executor;

    public TaskQueue(ExecutorService executor) {
        this.executor = executor;
    }
}
