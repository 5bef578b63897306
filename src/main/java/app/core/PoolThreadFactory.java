/*
 * Names each new pool thread after the pool, with a running number.
 */
package app.core;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Makes the threads of a named pool: "AdWorker(name) #n".
 */
public final class PoolThreadFactory implements ThreadFactory {
    public final String name;
    public final int kind;
    public final AtomicInteger count = new AtomicInteger(1);

    public PoolThreadFactory(String name, int kind) {
        this.name = name;
        this.kind = kind;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        // The counter starts at 1, so the first thread is "#1". getAndIncrement keeps the numbers
        // unique when threads are made concurrently.
        return new Thread(runnable, "AdWorker(" + this.name + ") #" + this.count.getAndIncrement());
    }
}
