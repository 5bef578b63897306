package app.core;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Numbers the threads of the consent work and keeps the last one.
 */
public final class ConsentExecutor {
    public final AtomicInteger threadCounter = new AtomicInteger(1);
    public WeakReference lastThread;
}
