package app.core;

/** A timeline of media: its entries and segments, each with a unique id. */
public abstract class SourceRef {
    public abstract int getEntryCount();

    public abstract TimelineEntry getEntry(int index, TimelineEntry entry, long positionUs);

    public abstract int getSegmentCount();

    public abstract TimelineSegment getSegment(int index, TimelineSegment segment, boolean setIds);

    public abstract int indexOf(Object uid);

    public abstract Object getUid(int index);

    public final boolean isEmpty() {
        return getEntryCount() == 0;
    }
}
