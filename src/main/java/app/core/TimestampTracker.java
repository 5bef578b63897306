/*
 * Keeps a non-null TrackedSource with first and last timestamps, both set to -1 at the start.
 */
package app.core;

import java.util.Objects;

public final class TimestampTracker
{
    public final TrackedSource source;
    public long firstTimestamp;
    public long lastTimestamp;
    
    public TimestampTracker(final TrackedSource obj) {
        Objects.requireNonNull(obj);
        this.source = obj;
        this.firstTimestamp = -1L;
        this.lastTimestamp = -1L;
    }
}
