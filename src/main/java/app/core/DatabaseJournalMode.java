/*
 * Exposes Room's TRUNCATE and write-ahead-logging journal modes as constants; the private
 * constructor keeps the class from being instantiated.
 */
package app.core;

import androidx.room.RoomDatabase;

/**
 * The journal modes a database configuration names.
 */
public final class DatabaseJournalMode {
   public static final RoomDatabase.JournalMode TRUNCATE = RoomDatabase.JournalMode.TRUNCATE;
   public static final RoomDatabase.JournalMode WRITE_AHEAD_LOGGING = RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING;

   private DatabaseJournalMode() {
   }
}
