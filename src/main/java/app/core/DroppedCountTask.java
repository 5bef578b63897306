/*
 * Sums the dropped-event counts stored in log_event_dropped when called, for example on an
 * executor, and returns the total as an Integer.
 */
package app.core;

import android.database.Cursor;

import java.util.concurrent.Callable;

/** Counts the events dropped since the last upload, which lies timeWindow milliseconds back. */
public final class DroppedCountTask implements Callable {
    public final EventStore store;
    public final long timeWindow;

    public DroppedCountTask(EventStore store, long timeWindow) {
        this.store = store;
        this.timeWindow = timeWindow;
    }

    @Override
    public final Object call() {
        Cursor cursor = this.store.getDatabase().rawQuery("SELECT SUM(events_dropped_count) FROM log_event_dropped", new String[0]);
        try {
            // SUM over an empty table gives one NULL row, so the null check turns that case into
            // 0.
            return cursor.moveToFirst() && !cursor.isNull(0) ? Integer.valueOf(cursor.getInt(0)) : Integer.valueOf(0);
        } finally {
            cursor.close();
        }
    }
}
