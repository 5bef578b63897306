/*
 * Closeable database handle exposing its name, a write-ahead logging switch and the underlying
 * SupportSQLiteDatabase.
 */
package app.core;

import androidx.sqlite.db.SupportSQLiteDatabase;

import java.io.Closeable;

public interface SqlDatabase extends Closeable {
    String getDatabaseName();

    void setWriteAheadLoggingEnabled(boolean enabled);

    SupportSQLiteDatabase getConnectionPool();
}
