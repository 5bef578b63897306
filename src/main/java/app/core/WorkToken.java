package app.core;

/**
 * Stands for one start request of a piece of work.
 */
public final class WorkToken {
    public final WorkGenerationalId id;

    public WorkToken(WorkGenerationalId id) {
        this.id = id;
    }
}
