package app.core;

/**
 * Counts the started and resumed activities of the process; when the counts fall to zero the
 * process lifecycle is paused and then stopped.
 */
public final class LifecycleHelper {
    public final EventDispatcher dispatcher;
    public int startedCount;
    public int resumedCount;
    public boolean paused = true;
    public boolean stopped = true;

    public LifecycleHelper(EventDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }
}
