/*
 * One class serves two callback roles through untyped fields that are cast by each method. As a
 * purchases listener, it passes results to the billing manager held in owner. As a runnable, it
 * writes one transport event into SQLite: it finds or creates the row for the event's backend
 * context, then inserts the event that refers to it, all in one transaction. A callback must be
 * built with the field types its method casts to.
 */
package app.core;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import java.util.List;

/**
 * Hands a result on, chosen by kind. Kind 2 gives the purchases a billing query found to the
 * billing manager; kind 3 stores an event for its backend in the event store.
 */
public final class DispatchCallback implements PurchasesListener, Runnable {
    /**
     * For the runnable role, owner is the event scheduler, first the payload box with backend
     * name, priority and extras, and second the event.
     */
    public final Object owner;
    public final Object first;
    public final Object second;
    public final int kind;

    public DispatchCallback(Object owner, Object first, Object second, int kind) {
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public final void onResult(BillingOutcome result, List purchases) {
        ((BillingManager) this.owner).onPurchasesUpdated2(result, purchases);
    }

    @Override
    public final void run() {
        EventScheduler scheduler = (EventScheduler) this.owner;
        PayloadBox box = (PayloadBox) this.first;
        TransportEvent event = (TransportEvent) this.second;
        // The scheduler's guard field holds the event store that supplies the database.
        EventStore store = (EventStore) scheduler.guard;
        SQLiteDatabase db = store.openDatabase();
        // The context lookup or insert and the event insert share this transaction; if either
        // throws, setTransactionSuccessful is skipped and endTransaction rolls both back.
        db.beginTransaction();
        try {
            // Events with the same backend, priority and extras reuse one context row, which this
            // id links to.
            long contextId = contextId(db, box);
            ContentValues values = new ContentValues();
            values.put("context_id", contextId);
            values.put("transport_name", event.transportName);
            values.put("timestamp_ms", event.eventMillis);
            values.put("payload", event.payload);
            db.insert("events", null, values);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** The row of the backend's context, made when missing. */
    private static long contextId(SQLiteDatabase db, PayloadBox box) {
        // Priority is stored as its numeric value, so both the lookup and the insert compare
        // numbers.
        int priority = PriorityCodec.toValue(box.priority);
        // Extras are stored as Base64 text, and null extras stay null.
        String extras = box.extras == null ? null : Base64.encodeToString(box.extras, Base64.DEFAULT);
        // In SQL, "= ?" never matches NULL, so null extras need the separate IS NULL query.
        Cursor cursor = extras == null
                ? db.rawQuery("SELECT _id FROM transport_contexts WHERE backend_name = ? AND priority = ? AND extras IS NULL",
                        new String[]{box.backendName, String.valueOf(priority)})
                : db.rawQuery("SELECT _id FROM transport_contexts WHERE backend_name = ? AND priority = ? AND extras = ?",
                        new String[]{box.backendName, String.valueOf(priority), extras});
        try {
            if (cursor.moveToFirst()) {
                return cursor.getLong(0);
            }
        } finally {
            // Closing happens in finally, so the cursor is released even when a found id is
            // returned.
            cursor.close();
        }
        ContentValues values = new ContentValues();
        values.put("backend_name", box.backendName);
        values.put("priority", priority);
        values.put("extras", extras);
        // No matching row was found, so a new context row is inserted and its row id becomes the
        // event's context_id.
        return db.insert("transport_contexts", null, values);
    }
}
