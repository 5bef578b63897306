package app.core;

import java.util.Comparator;

/** Orders subtitle cues by when they start. */
public final class SortOrders {
    public static final Comparator cueEntryOrder = new Comparator() {
        @Override
        public int compare(Object a, Object b) {
            return Long.compare(((CueEntry) a).startTime, ((CueEntry) b).startTime);
        }
    };
}
