package app.core;

/** A screen whose lists are computed for a time: update() computes them, refresh() for now. */
public interface RefreshListener {
    void update(BodyContext context);

    void refresh();

    /** Whether the last update has finished. */
    default boolean isDone() {
        return true;
    }
}
