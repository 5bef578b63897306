/*
 * ScopedTask subclass whose onCleared only delegates to the parent, adding no behaviour.
 */
package app.core;

public final class ThrottledTask extends ScopedTask {
    public ThrottledTask(TaskContext context, TaskScheduler scheduler) {
        super(context, scheduler);
    }

    @Override
    public final void onCleared() {
        super.onCleared();
    }
}
