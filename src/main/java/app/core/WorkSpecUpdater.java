/*
 * Packages one workspec update to run later on a SqliteConnection passed to execute. It writes the
 * timestamp into one column of the row whose id matches workSpecId. Kind 0 sets
 * schedule_requested_at and returns the changed-row count from DialogUtils.countChanges, while any
 * other kind sets last_enqueue_time and returns VoidResult.INSTANCE.
 */
package app.core;

public final class WorkSpecUpdater implements CompletionHandler {
    public final int kind;
    public final long timestamp;
    public final String workSpecId;

    public WorkSpecUpdater(int kind, String workSpecId, long timestamp) {
        this.kind = kind;
        this.timestamp = timestamp;
        this.workSpecId = workSpecId;
    }

    @Override
    public final Object execute(Object connection) {
        long timestamp = this.timestamp;
        String workSpecId = this.workSpecId;
        switch (this.kind) {
            case 0:
                SqliteConnection _connection = (SqliteConnection) connection;

                ArgChecks.checkParameterNotNull("_connection", _connection);
                SqliteStatement prepare = _connection.prepare("UPDATE workspec SET schedule_requested_at=? WHERE id=?");
                // The finally block closes the statement even when binding or stepping throws.
                try {
                    // Binding indices are 1-based and follow the order of the ? placeholders: the
                    // timestamp first, then the id.
                    prepare.bindLong(1, timestamp);
                    prepare.bindText(2, workSpecId);
                    prepare.step();
                    // The change count is read on the same connection right after step and before
                    // the statement is closed.
                    return DialogUtils.countChanges(_connection);
                } finally {
                    prepare.close();
                }

            default:
                SqliteConnection _connection2 = (SqliteConnection) connection;

                ArgChecks.checkParameterNotNull("_connection", _connection2);
                SqliteStatement prepare2 = _connection2.prepare("UPDATE workspec SET last_enqueue_time=? WHERE id=?");
                try {
                    prepare2.bindLong(1, timestamp);
                    prepare2.bindText(2, workSpecId);
                    prepare2.step();
                    return VoidResult.INSTANCE;
                } finally {
                    prepare2.close();
                }
        }
    }
}
