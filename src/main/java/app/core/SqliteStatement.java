package app.core;

/**
 * A prepared SQLite statement: bind, step, read columns.
 */
public interface SqliteStatement extends AutoCloseable {
    void bindBlob(int index, byte[] value);

    void bindLong(int index, long value);

    void bindNull(int index);

    void bindText(int index, String value);

    boolean step();

    byte[] getBlob(int columnIndex);

    long getLong(int columnIndex);

    String getText(int columnIndex);

    boolean isNull(int columnIndex);

    int getColumnCount();

    String getColumnName(int index);

    void reset();

    /** Whether column 0 of the current row is non-zero. */
    default boolean getFirstBoolean() {
        return getLong(0) != 0;
    }

    @Override
    void close();
}
