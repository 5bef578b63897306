package app.core;

/**
 * An open SQLite connection.
 */
public interface SqliteConnection {
    SqliteStatement prepare(String sql);
}
