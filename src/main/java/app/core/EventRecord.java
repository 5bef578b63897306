/*
 * An immutable description of an event. metadata is copied into a new map and wrapped as
 * unmodifiable, so later changes to the caller's map don't reach it. The payload array, however,
 * is kept by reference. equals and hashCode both compare the payload by content through Arrays, so
 * two records with equal bytes match. toBuilder hands the same fields to a ContextBuilder; the
 * payload array is shared and the metadata entries are copied.
 */
package app.core;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/** An event queued for sending: its backend, payload, times and metadata. */
public abstract class EventRecord {
    public final String transportName;
    public final byte[] payload;
    public final long eventMillis;
    public final long uptimeMillis;
    public final Map<String, String> metadata;

    protected EventRecord(String transportName, byte[] payload, long eventMillis, long uptimeMillis, Map<String, String> metadata) {
        this.transportName = transportName;
        this.payload = payload;
        this.eventMillis = eventMillis;
        this.uptimeMillis = uptimeMillis;
        this.metadata = Collections.unmodifiableMap(new HashMap<>(metadata));
    }

    public final ContextBuilder toBuilder() {
        ContextBuilder builder = new ContextBuilder();
        builder.transportName = this.transportName;
        builder.payload = this.payload;
        builder.eventMillis = this.eventMillis;
        builder.uptimeMillis = this.uptimeMillis;
        builder.metadata.putAll(this.metadata);
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        // The test is instanceof, so any two EventRecord subclasses with equal fields compare
        // equal.
        if (!(other instanceof EventRecord)) {
            return false;
        }
        EventRecord that = (EventRecord) other;
        return Objects.equals(this.transportName, that.transportName)
                && java.util.Arrays.equals(this.payload, that.payload)
                && this.eventMillis == that.eventMillis
                && this.uptimeMillis == that.uptimeMillis
                && this.metadata.equals(that.metadata);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.transportName, java.util.Arrays.hashCode(this.payload), this.eventMillis, this.uptimeMillis, this.metadata);
    }
}
