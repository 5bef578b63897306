package app.core;

/** Runs the task that is waiting, if any. */
public interface TaskAction {
    void runPendingTask();
}
