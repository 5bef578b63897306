package app.core;

/** Gives the pending task that fetches the app set ID. */
public interface TaskProvider {
    PendingTask getIdInfo();
}
