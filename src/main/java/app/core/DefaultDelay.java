package app.core;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * The delay used when a coroutine context brings none of its own: the waiter is resumed from a
 * timer thread once the time is up.
 */
public final class DefaultDelay implements DelayScheduler {

    public static final DefaultDelay INSTANCE = new DefaultDelay();

    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
        final Thread thread = new Thread(r, "DefaultDelay");
        thread.setDaemon(true);
        return thread;
    });

    private DefaultDelay() {
    }

    @Override
    public void scheduleResumeAfterDelay(long millis, CancellableWaiter waiter) {
        timer.schedule(() -> waiter.resumeWith(UnitValue.INSTANCE), millis, TimeUnit.MILLISECONDS);
    }
}
