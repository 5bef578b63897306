package app.core;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.Callable;
import java.util.function.Function;

/**
 * The database of the events waiting to be sent: events by transport context, the counts of
 * dropped events, and when the metrics were last sent.
 */
public class EventStore implements DatabaseHolder, Marker6, StoreHolder {
    /** The wall clock of the store. */
    public interface TimeSource {
        long now();
    }

    /** When the metrics were last sent. */
    public static final class State {
        public long lastUpload;
    }

    public final SQLiteOpenHelper helper;
    public final EventStoreConfig config;
    public final TimeSource clock = System::currentTimeMillis;
    public final State state = new State();

    public EventStore(Context context, String name, EventStoreConfig config) {
        this.config = config;
        this.helper = new EventStoreSchema(EventStoreSchema.SCHEMA_VERSION, context, name);
    }

    public SQLiteDatabase openDatabase() {
        return this.helper.getWritableDatabase();
    }

    public SQLiteDatabase getDatabase() {
        return openDatabase();
    }

    public Object runInTransaction(Callable task) {
        SQLiteDatabase db = openDatabase();
        db.beginTransaction();
        try {
            Object result = task.call();
            db.setTransactionSuccessful();
            return result;
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            db.endTransaction();
        }
    }

    /** The ids as an SQL list: (1, 2, 3). */
    public static String joinIds(Iterable ids) {
        StringBuilder sb = new StringBuilder("(");
        Iterator it = ids.iterator();
        while (it.hasNext()) {
            sb.append(it.next());
            if (it.hasNext()) {
                sb.append(',');
            }
        }
        return sb.append(')').toString();
    }

    /** Hands the cursor to handler and closes it afterwards. */
    public static Object withCursor(Cursor cursor, Function handler) {
        try {
            return handler.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    /** Adds count to the events of logSource dropped for reason. */
    public void recordDropped(int count, DropReason reason, String logSource) {
        SQLiteDatabase db = openDatabase();
        String[] args = {logSource, Integer.toString(reason.ordinal())};
        Cursor cursor = db.rawQuery("SELECT 1 FROM log_event_dropped WHERE log_source = ? AND reason = ?", args);
        boolean known;
        try {
            known = cursor.getCount() > 0;
        } finally {
            cursor.close();
        }
        if (known) {
            db.execSQL("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + " + count
                    + " WHERE log_source = ? AND reason = ?", args);
        } else {
            ContentValues values = new ContentValues();
            values.put("log_source", logSource);
            values.put("reason", reason.ordinal());
            values.put("events_dropped_count", count);
            db.insert("log_event_dropped", null, values);
        }
    }

    /** The ids of at most limit events of the payload's backend, oldest first. */
    public ArrayList loadEvents(SQLiteDatabase db, PayloadBox payload, int limit) {
        ArrayList ids = new ArrayList();
        Cursor cursor = db.rawQuery("SELECT e._id FROM events AS e, transport_contexts AS t WHERE e.context_id = t._id AND t.backend_name = ? ORDER BY e.timestamp_ms LIMIT " + limit,
                new String[]{payload.backendName});
        try {
            while (cursor.moveToNext()) {
                ids.add(cursor.getLong(0));
            }
        } finally {
            cursor.close();
        }
        return ids;
    }
}
