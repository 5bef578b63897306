package app.core;

/**
 * Opens SQLite connections by file name (":memory:" for an in-memory database).
 */
public interface SqliteDriver {
   SqliteConnection open(String fileName);
}
