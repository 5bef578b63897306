package app.core;

import java.util.ArrayList;

/**
 * Reads one text column for the given key. Kind 10: the ids of the unfinished work of a unique
 * name. Kind 18: the tags of a work spec. Other kinds: the ids of the work with a tag.
 */
public final class WorkSpecIdQuery implements CompletionHandler {
    public final String key;
    public final int kind;

    public WorkSpecIdQuery(String key, int kind) {
        this.key = key;
        this.kind = kind;
    }

    @Override
    public Object execute(Object connection) {
        String sql;
        switch (this.kind) {
            case 10:
                sql = "SELECT id FROM workspec WHERE state NOT IN (2, 3, 5) AND id IN (SELECT work_spec_id FROM workname WHERE name=?)";
                break;
            case 18:
                sql = "SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?";
                break;
            default:
                sql = "SELECT work_spec_id FROM worktag WHERE tag=?";
                break;
        }
        SqliteStatement statement = ((SqliteConnection) connection).prepare(sql);
        try {
            statement.bindText(1, this.key);
            ArrayList<String> values = new ArrayList<>();
            while (statement.step()) {
                values.add(statement.isNull(0) ? null : statement.getText(0));
            }
            return values;
        } finally {
            statement.close();
        }
    }
}
