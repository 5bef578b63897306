/*
 * Sums dropped-event counts per log source from a cursor into the shared counts map, adding to any
 * value already there. It then appends every map entry to the metrics it returns.
 */
package app.core;

import android.database.Cursor;

import java.util.HashMap;
import java.util.function.Function;

/**
 * Kind 9: reads the dropped-event rows (log source, reason, count) into counts and returns the
 * metrics.
 */
public final class CursorHandler implements Function {
    public final EventStore store;
    public final HashMap counts;
    public final MetricsBuilder metrics;
    public final int kind;

    public CursorHandler(EventStore store, HashMap counts, MetricsBuilder metrics, int kind) {
        this.store = store;
        this.counts = counts;
        this.metrics = metrics;
        this.kind = kind;
    }

    @Override
    public Object apply(Object input) {
        Cursor cursor = (Cursor) input;
        while (cursor.moveToNext()) {
            String source = cursor.getString(0);
            // Column 2 is read as the count, and column 1 is not read. Rows for the same source
            // with different reasons therefore add up to one total.
            long count = cursor.getLong(2);
            Long known = (Long) this.counts.get(source);
            this.counts.put(source, known == null ? count : known + count);
        }
        this.metrics.entries.addAll(this.counts.entrySet());
        return this.metrics;
    }
}
