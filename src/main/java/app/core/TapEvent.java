package app.core;

/**
 * A tap on a map item: the item's payload, and whether the tap was consumed or only marked as
 * handled.
 */
public final class TapEvent {
    public final Object payload;
    public boolean consumed;
    public boolean handled;

    public TapEvent(Object payload) {
        this.payload = payload;
    }

    public final boolean isConsumed() {
        return this.consumed;
    }

    public final void consume() {
        this.consumed = true;
        this.handled = true;
    }

    public final void markHandled() {
        this.handled = true;
    }
}
