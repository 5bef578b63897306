package app.core;

/**
 * Makes an open-helper for a database configuration.
 */
public interface ContentCommitter {
    DatabaseOpenHelper createDatabaseOpenHelper(OpenHelperConfig config);
}
