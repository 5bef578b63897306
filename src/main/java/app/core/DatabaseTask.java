/*
 * When run, deletes every row of the named table in the given database and leaves the table itself
 * in place; the database and table name are fixed at construction.
 */
package app.core;

import android.database.sqlite.SQLiteDatabase;

import com.google.android.gms.ads.internal.util.client.zzu;

/**
 * Kind 17: removes the rows of a table of the ad database.
 */
public final class DatabaseTask implements Runnable {
    public final SQLiteDatabase database;
    public final String name;
    public final zzu info;
    public final int kind;

    public DatabaseTask(SQLiteDatabase database, String name, zzu info, int kind) {
        this.database = database;
        this.name = name;
        this.info = info;
        this.kind = kind;
    }

    @Override
    public void run() {
        // A null where clause matches all rows; the count of deleted rows that delete returns is
        // not kept.
        this.database.delete(this.name, null, null);
    }
}
