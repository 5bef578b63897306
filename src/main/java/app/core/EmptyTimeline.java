/*
 * A timeline with no entries and no segments: both counts are zero and a uid lookup returns -1.
 * Every index-based getter throws IndexOutOfBoundsException, since no index is valid.
 */
package app.core;

public final class EmptyTimeline extends SourceRef {
    @Override
    public final int getEntryCount() {
        return 0;
    }

    @Override
    public final TimelineEntry getEntry(int index, TimelineEntry entry, long positionUs) {
        throw new IndexOutOfBoundsException();
    }

    @Override
    public final int getSegmentCount() {
        return 0;
    }

    @Override
    public final TimelineSegment getSegment(int index, TimelineSegment segment, boolean setIds) {
        throw new IndexOutOfBoundsException();
    }

    @Override
    public final int indexOf(Object uid) {
        return -1;
    }

    @Override
    public final Object getUid(int index) {
        throw new IndexOutOfBoundsException();
    }
}
