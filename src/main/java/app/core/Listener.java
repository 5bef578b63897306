package app.core;

import java.util.concurrent.atomic.AtomicBoolean;

/** Kind 1: told that the waiting caller was cancelled, it sets the shared flag so the work does not run. */
public final class Listener implements Runnable {
    public final AtomicBoolean cancelled;
    public final int kind;

    public Listener(AtomicBoolean cancelled, int kind) {
        this.cancelled = cancelled;
        this.kind = kind;
    }

    @Override
    public final void run() {
        this.cancelled.set(true);
    }
}
