package app.core;

/** Makes the helper that opens a database as configured. */
public interface OpenHelperFactory {
    DatabaseOpenHelper createDatabaseOpenHelper(OpenHelperConfig config);
}
