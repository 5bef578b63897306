package app.core;

import androidx.room.RoomDatabase;

/**
 * The tags and progress of the work in a work database.
 */
public final class WorkRecordDao {
    public final RoomDatabase database;

    public WorkRecordDao(RoomDatabase database) {
        this.database = database;
    }
}
