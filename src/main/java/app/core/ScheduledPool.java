package app.core;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;

/** A pool that runs work after a delay or repeatedly. */
public final class ScheduledPool extends ScheduledThreadPoolExecutor {
    public ScheduledPool(int threads, ThreadFactory factory) {
        super(threads, factory);
    }
}
