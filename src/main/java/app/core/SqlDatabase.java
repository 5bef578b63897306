package app.core;

import java.io.Closeable;

public interface SqlDatabase extends Closeable {
    String getDatabaseName();

    void setWriteAheadLoggingEnabled(boolean enabled);

    DatabaseHandle getConnectionPool();
}
