package app.core;

import android.database.sqlite.SQLiteDatabase;

/** Told when a database is created, upgraded or opened; version is its schema version. */
public abstract class OpenHelperCallback {
    public final int version;

    protected OpenHelperCallback(int version) {
        this.version = version;
    }

    /** Creates the tables of a new database. */
    public void onCreate(SQLiteDatabase db) {
    }

    /** Moves the tables from oldVersion to newVersion. */
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Moves the tables back from oldVersion to newVersion; refused unless a subclass allows it. */
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        throw new android.database.sqlite.SQLiteException(
                "Can't downgrade database from version " + oldVersion + " to " + newVersion);
    }

    /** Told each time the database is opened. */
    public void onOpen(SQLiteDatabase db) {
    }
}
