/*
 * A WorkDao over the given database with no members of its own.
 */
package app.core;

import androidx.room.RoomDatabase;

public final class WorkSpecStore extends WorkDao {
    public WorkSpecStore(RoomDatabase database) {
        super(database);
    }
}
