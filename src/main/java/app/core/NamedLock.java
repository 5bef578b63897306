/*
 * Gives every NamedLock created with the same name the same ReentrantLock. The locks are kept in a
 * static map guarded by MONITOR, and each instance can optionally carry a BooleanStateFlow tracer
 * named after the lock.
 */
package app.core;

import java.util.LinkedHashMap;
import java.util.concurrent.locks.ReentrantLock;

public final class NamedLock {
    public static final LockMonitor MONITOR = new LockMonitor();
    public static final LinkedHashMap LOCKS = new LinkedHashMap();
    public final ReentrantLock lock;
    public final BooleanStateFlow tracer;

    public NamedLock(String name, boolean traced) {
        ReentrantLock reentrantLock;
        // Lookup and insert run under one monitor, so two threads using a new name at once cannot
        // create two different locks.
        synchronized (MONITOR) {
            LinkedHashMap linkedHashMap = LOCKS;
            Object obj = linkedHashMap.get(name);
            if (obj == null) {
                obj = new ReentrantLock();
                linkedHashMap.put(name, obj);
            }
            reentrantLock = (ReentrantLock) obj;
        }
        this.lock = reentrantLock;
        // The tracer is null unless traced is true.
        this.tracer = traced ? new BooleanStateFlow(name) : null;
    }
}
