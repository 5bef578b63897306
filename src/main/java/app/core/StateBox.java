package app.core;

/**
 * Wraps an incomplete job state that is stored as a completion result.
 */
public final class StateBox {
    public final Object state;

    public StateBox(Object state) {
        this.state = state;
    }
}
