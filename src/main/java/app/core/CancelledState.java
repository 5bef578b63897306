package app.core;

/** The state of a future that was cancelled. */
public final class CancelledState {
    public final boolean mayInterrupt;

    public CancelledState(boolean mayInterrupt) {
        this.mayInterrupt = mayInterrupt;
    }
}
