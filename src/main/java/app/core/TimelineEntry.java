package app.core;

/** One entry of a media timeline, filled in by SourceRef.getEntry. */
public final class TimelineEntry {
    public Object uid;
    public long durationUs;
}
