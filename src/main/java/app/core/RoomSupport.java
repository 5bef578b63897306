package app.core;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Runs a block (a CompletionHandler given the connection) on a Room database, in a transaction
 * when asked.
 */
public final class RoomSupport {
    public static Object query(RoomDatabase database, boolean readOnly, boolean inTransaction, CompletionHandler block) {
        // One connection serves the whole block, so every statement it prepares runs on the same
        // database and, when asked, inside the same transaction.
        SqliteConnection connection = new Connection(database.getOpenHelper().getWritableDatabase());
        if (!inTransaction) {
            return block.execute(connection);
        }
        try {
            // Room marks the transaction successful only if the block returns; the block's return
            // value becomes query's result.
            return database.runInTransaction((Callable<Object>) () -> block.execute(connection));
        } catch (Exception e) {
            // Runtime exceptions pass through unchanged, and checked ones are wrapped so query
            // need not declare them.
            throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
        }
    }

    public static Object runQuery(RoomDatabase database, boolean readOnly, boolean inTransaction, CompletionHandler block) {
        return query(database, readOnly, inTransaction, block);
    }

    /** A connection over a Room database. */
    public static final class Connection implements SqliteConnection {
        public final SupportSQLiteDatabase db;

        public Connection(SupportSQLiteDatabase db) {
            this.db = db;
        }

        @Override
        public SqliteStatement prepare(String sql) {
            return new Statement(this.db, sql);
        }
    }

    /** Queries step through a cursor; other statements run once on the first step. */
    public static final class Statement implements SqliteStatement {
        public final SupportSQLiteDatabase db;
        public final String sql;
        public final ArrayList<Object> args = new ArrayList<>();
        public Cursor cursor;

        public Statement(SupportSQLiteDatabase db, String sql) {
            this.db = db;
            this.sql = sql;
        }

        /**
         * Indexes are 1-based as in SQLite and the list grows with nulls up to index: binding
         * index 3 first gives [null, null, value], so skipped slots bind as NULL.
         */
        private void bind(int index, Object value) {
            while (this.args.size() < index) {
                this.args.add(null);
            }
            this.args.set(index - 1, value);
        }

        @Override public void bindBlob(int index, byte[] value) { bind(index, value); }

        @Override public void bindLong(int index, long value) { bind(index, value); }

        @Override public void bindNull(int index) { bind(index, null); }

        @Override public void bindText(int index, String value) { bind(index, value); }

        private boolean isQuery() {
            // Only the leading keyword decides, after trimming and upper-casing, so " select 1"
            // counts as a query.
            String head = this.sql.trim().toUpperCase();
            return head.startsWith("SELECT") || head.startsWith("PRAGMA") || head.startsWith("WITH");
        }

        @Override
        public boolean step() {
            if (isQuery()) {
                if (this.cursor == null) {
                    // The cursor opens on the first step with the arguments bound so far and is
                    // reused by later steps until reset closes it.
                    this.cursor = this.db.query(this.sql, this.args.toArray());
                }
                // Each step moves one row; the getters below are valid only after a step that
                // returned true.
                return this.cursor.moveToNext();
            }
            // Non-query SQL is compiled anew on each step call, and the method always returns
            // false, so a caller's step loop ends after one pass.
            SupportSQLiteStatement statement = this.db.compileStatement(this.sql);
            try {
            for (int i = 0; i < this.args.size(); i++) {
                Object v = this.args.get(i);
                // Arguments bind by stored type: null as NULL, Long from bindLong as an integer,
                // byte[] as a blob, anything else as its string.
                if (v == null) {
                    statement.bindNull(i + 1);
                } else if (v instanceof Long) {
                    statement.bindLong(i + 1, (Long) v);
                } else if (v instanceof byte[]) {
                    statement.bindBlob(i + 1, (byte[]) v);
                } else {
                    statement.bindString(i + 1, v.toString());
                }
            }
            statement.execute();
            } finally {
                try {
                    statement.close();
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }
            return false;
        }

        @Override public byte[] getBlob(int columnIndex) { return this.cursor.getBlob(columnIndex); }

        @Override public long getLong(int columnIndex) { return this.cursor.getLong(columnIndex); }

        @Override public String getText(int columnIndex) { return this.cursor.getString(columnIndex); }

        @Override public boolean isNull(int columnIndex) { return this.cursor.isNull(columnIndex); }

        @Override public int getColumnCount() { return this.cursor.getColumnCount(); }

        @Override public String getColumnName(int index) { return this.cursor.getColumnName(index); }

        @Override
        public void reset() {
            // After reset the next step runs the query again with the current arguments, so
            // rebinding takes effect.
            if (this.cursor != null) {
                this.cursor.close();
                this.cursor = null;
            }
        }

        @Override
        public void close() {
            reset();
        }
    }
}
