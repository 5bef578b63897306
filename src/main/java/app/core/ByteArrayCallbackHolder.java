package app.core;

/** Told when a piece of scheduled work has run, and whether it must be scheduled again. */
public interface ByteArrayCallbackHolder {
    void onExecuted(WorkGenerationalId id, boolean needsReschedule);
}
