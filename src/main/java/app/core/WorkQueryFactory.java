/*
 * Runs one of two fixed work-spec queries on the given connection. readSpecs turns each row into a
 * WorkSpec of id and worker class; WorkQuery also uses it.
 */
package app.core;

import androidx.work.impl.model.WorkSpec;

import java.util.ArrayList;
import java.util.List;

/**
 * Kind 11: enqueued work waiting for content changes and not yet scheduled. Kind 14: all enqueued
 * work, at most 200, oldest first.
 */
public final class WorkQueryFactory implements CompletionHandler {
    public final int kind;

    public WorkQueryFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object execute(Object connection) {
        // Any kind other than 11 gets the 200-row query, not only kind 14.
        String sql = this.kind == 11
                ? "SELECT id, worker_class_name FROM workspec WHERE state=0 AND schedule_requested_at=-1 AND LENGTH(content_uri_triggers)<>0 ORDER BY last_enqueue_time"
                : "SELECT id, worker_class_name FROM workspec WHERE state=0 ORDER BY last_enqueue_time LIMIT 200";
        SqliteStatement statement = ((SqliteConnection) connection).prepare(sql);
        // The statement is closed in finally, so it is released even when stepping through rows
        // throws.
        try {
            return readSpecs(statement);
        } finally {
            statement.close();
        }
    }

    /**
     * Column 0 must be the id and column 1 the worker class name. It reads until step() returns
     * false, so an empty result gives an empty list.
     */
    public static List readSpecs(SqliteStatement statement) {
        ArrayList<WorkSpec> specs = new ArrayList<>();
        while (statement.step()) {
            specs.add(new WorkSpec(statement.getText(0), statement.getText(1)));
        }
        return specs;
    }
}
