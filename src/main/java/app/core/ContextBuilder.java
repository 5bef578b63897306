/*
 * Collects an event's transport name, payload, two timestamps and metadata; build() turns them
 * into a WrappedEvent and throws when no transport name was set.
 */
package app.core;

import java.util.HashMap;
import java.util.Map;

/** Builds an event, adding metadata entries one by one. */
public final class ContextBuilder {
    public String transportName;
    public byte[] payload;
    public long eventMillis;
    public long uptimeMillis;
    public final Map<String, String> metadata = new HashMap<>();

    public final ContextBuilder addMetadata(String name, String value) {
        // A repeated name overwrites its earlier value.
        this.metadata.put(name, value);
        return this;
    }

    public final WrappedEvent build() {
        if (this.transportName == null) {
            throw new IllegalStateException("Missing required properties: transportName");
        }
        return new WrappedEvent(this.transportName, this.payload, this.eventMillis, this.uptimeMillis, this.metadata);
    }
}
