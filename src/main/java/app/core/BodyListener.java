package app.core;

/** Receives the instant a screen's time control moved to. */
public interface BodyListener {

    void onBodyContext(BodyContext context);

    /** Computes again for the time shown. */
    void onRefresh();

    /** Whether the last computation has finished. */
    default boolean isDone() {
        return true;
    }
}
