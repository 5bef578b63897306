package app.core;

import java.util.concurrent.atomic.AtomicLong;

/** Hands out ids, counting up from 1. */
public final class IdCounter {
    public static final AtomicLong nextId = new AtomicLong(1L);

    private IdCounter() {
    }
}
