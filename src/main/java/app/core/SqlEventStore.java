package app.core;

import android.content.Context;

import java.util.concurrent.Callable;

/**
 * The event store whose critical sections run one at a time.
 */
public final class SqlEventStore extends EventStore implements SyncGuard {
    public SqlEventStore(Context context, String name, EventStoreConfig config) {
        super(context, name, config);
    }

    @Override
    public synchronized Object runCriticalSection(Callable section) throws Exception {
        return section.call();
    }

    public synchronized void runCritical(Runnable section) {
        section.run();
    }
}
