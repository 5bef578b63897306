/*
 * Runs one query for the ids of work specs whose state is not 2, 3 or 5, and returns them as a
 * list.
 */
package app.core;

import java.util.ArrayList;

/** Reads the ids of work specs. Kind 10: every work that has not finished. */
public final class QueryFactory implements CompletionHandler {
    public final int kind;

    public QueryFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object execute(Object connection) {
        SqliteStatement statement = ((SqliteConnection) connection).prepare("SELECT id FROM workspec WHERE state NOT IN (2, 3, 5)");
        try {
            ArrayList<String> ids = new ArrayList<>();
            while (statement.step()) {
                // A null id is kept as a null entry rather than skipped.
                ids.add(statement.isNull(0) ? null : statement.getText(0));
            }
            return ids;
        } finally {
            // Closed in finally so a failing step still releases the statement.
            statement.close();
        }
    }
}
