package app.core;

import java.util.Map;

/** An event as built by a ContextBuilder. */
public final class WrappedEvent extends EventRecord {
    public WrappedEvent(String transportName, byte[] payload, long eventMillis, long uptimeMillis, Map<String, String> metadata) {
        super(transportName, payload, eventMillis, uptimeMillis, metadata);
    }
}
