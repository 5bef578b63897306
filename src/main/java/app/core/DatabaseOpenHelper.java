package app.core;

import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the database of a configuration.
 */
public class DatabaseOpenHelper {
    public final SQLiteOpenHelper helper;

    public DatabaseOpenHelper(SQLiteOpenHelper helper) {
        this.helper = helper;
    }
}
