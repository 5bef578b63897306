package app.core;

/** An event for a presenter: its kind and value. */
public final class PresenterEvent {
    public final int kind;
    public final Object value;

    public PresenterEvent(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }
}
