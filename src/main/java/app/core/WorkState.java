package app.core;

public enum WorkState {
    ENQUEUED,
    RUNNING,
    SUCCEEDED,
    FAILED,
    BLOCKED,
    CANCELLED;

    /**
     * These three constants have ordinals 2, 3 and 5, the states the work queries leave out with
     * state NOT IN (2, 3, 5). Reordering the constants would change what those queries select.
     */
    public boolean isFinished() {
        return this == SUCCEEDED || this == FAILED || this == CANCELLED;
    }
}
