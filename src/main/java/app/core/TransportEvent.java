package app.core;

/**
 * An event on its way to a backend.
 */
public final class TransportEvent {
    public final String transportName;
    public final byte[] payload;
    public final long eventMillis;

    public TransportEvent(String transportName, byte[] payload, long eventMillis) {
        this.transportName = transportName;
        this.payload = payload;
        this.eventMillis = eventMillis;
    }
}
