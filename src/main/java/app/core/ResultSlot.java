package app.core;

/** Where a result is sent: the binder of the receiver. */
public final class ResultSlot {
    public final Object binder;

    public ResultSlot(Object binder) {
        this.binder = binder;
    }
}
