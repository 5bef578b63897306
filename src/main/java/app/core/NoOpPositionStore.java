package app.core;

/**
 * Hands out the clock that positions are stamped with; it stores nothing.
 */
public final class NoOpPositionStore {
    public final TimeProvider clock;

    public NoOpPositionStore() {
        this.clock = System::currentTimeMillis;
    }

    public final TimeProvider get() {
        return this.clock;
    }
}
