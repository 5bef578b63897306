package app.core;

/** A task bound to a scope and run through a scheduler; cleared with its scope. */
public abstract class ScopedTask extends BaseTask2 {
    public final TaskContext context;
    public final TaskScheduler scheduler;

    protected ScopedTask(TaskContext context, TaskScheduler scheduler) {
        this.context = context;
        this.scheduler = scheduler;
    }
}
