package app.core;

/**
 * Told when a piece of work has run, and whether it has to be scheduled again.
 */
public interface WorkDoneListener {
    void onExecuted(WorkGenerationalId id, boolean needsReschedule);
}
