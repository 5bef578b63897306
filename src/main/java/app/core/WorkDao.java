/*
 * Holds the Room database behind the work specs. markScheduled runs a WorkSpecUpdater of kind 0
 * for the spec id and start time through RoomSupport.query.
 */
package app.core;

import androidx.room.RoomDatabase;

/**
 * The work specs of a work database.
 */
public class WorkDao {
    public final RoomDatabase database;

    public WorkDao(RoomDatabase database) {
        this.database = database;
    }

    public void markScheduled(String id, long startTime) {
        RoomSupport.query(this.database, false, true, new WorkSpecUpdater(0, id, startTime));
    }
}
