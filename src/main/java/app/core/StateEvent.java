package app.core;

/** A change of state: its kind and new value. */
public final class StateEvent {
    public final int kind;
    public final Object value;

    public StateEvent(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }
}
