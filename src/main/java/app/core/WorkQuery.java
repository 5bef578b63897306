package app.core;

import java.util.List;

/**
 * The enqueued work not yet handed to a scheduler, oldest first, as many as the slots still free
 * under limit.
 */
public final class WorkQuery implements CompletionHandler {
    public final int limit;

    public WorkQuery(int limit) {
        this.limit = limit;
    }

    @Override
    public Object execute(Object connection) {
        SqliteStatement statement = ((SqliteConnection) connection).prepare("SELECT id, worker_class_name FROM workspec WHERE state=0 AND schedule_requested_at=-1 ORDER BY last_enqueue_time LIMIT (SELECT MAX(?-COUNT(*), 0) FROM workspec WHERE schedule_requested_at<>-1 AND state NOT IN (2, 3, 5))");
        try {
            statement.bindLong(1, this.limit);
            return WorkQueryFactory.readSpecs(statement);
        } finally {
            statement.close();
        }
    }
}
