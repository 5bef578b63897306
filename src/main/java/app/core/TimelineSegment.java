package app.core;

/** One segment of a media timeline, filled in by SourceRef.getSegment; uid is set only when ids are asked for. */
public final class TimelineSegment {
    public Object uid;
    public int entryIndex;
    public long durationUs;
}
