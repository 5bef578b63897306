package app.core;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runs an update that may be asked for many times before it runs once.
 */
public abstract class UpdateScheduler {
    public final AtomicBoolean scheduled = new AtomicBoolean(false);

    public abstract void runUpdate();
}
