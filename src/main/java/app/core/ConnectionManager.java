/*
 * Configures each SQLite connection of a database. configureDatabase picks WAL with NORMAL sync,
 * or TRUNCATE with FULL sync, from the configured journal mode. It then sets a 3000 ms busy
 * timeout, calls the open delegate and marks the manager configured.
 */
package app.core;

import androidx.room.DatabaseConfiguration;

/**
 * Holds a database's configuration and configures each connection opened for it: journal mode and
 * synchronous flag, then the open callback.
 */
public final class ConnectionManager {
   public final DatabaseConfiguration configuration;
   public final OpenDelegate openDelegate;
   public boolean configured;
   public boolean initializing;

   public interface OpenDelegate {
      void onOpen(SqliteConnection connection);
   }

   public ConnectionManager(DatabaseConfiguration configuration, OpenDelegate openDelegate) {
      this.configuration = configuration;
      this.openDelegate = openDelegate;
   }

   public static void configureDatabase(ConnectionManager manager, SqliteConnection connection) {
      boolean wal = manager.configuration.journalMode == DatabaseJournalMode.WRITE_AHEAD_LOGGING;
      AppHelpers.executeRawSql(connection, wal ? "PRAGMA journal_mode = WAL" : "PRAGMA journal_mode = TRUNCATE");
      AppHelpers.executeRawSql(connection, wal ? "PRAGMA synchronous = NORMAL" : "PRAGMA synchronous = FULL");
      configureConnection(connection);
      manager.openDelegate.onOpen(connection);
      manager.configured = true;
   }

   public static void configureConnection(SqliteConnection connection) {
      AppHelpers.executeRawSql(connection, "PRAGMA busy_timeout = 3000");
   }
}
