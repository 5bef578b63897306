package app.core;

/**
 * Passes the events of an ad to its callback; kind tells which ad.
 */
public final class MessageBus {
    public final int kind;
    public final AdEventCallback callback;

    public MessageBus(int kind) {
        this(kind, null);
    }

    public MessageBus(int kind, AdEventCallback callback) {
        this.kind = kind;
        this.callback = callback;
    }
}
