package app.core;

import java.util.concurrent.Semaphore;

/** Lets a limited number of actions run at a time; release() ends one. */
public final class ScopeGuard {
    public final Semaphore permits;

    public ScopeGuard(int limit) {
        this.permits = new Semaphore(limit);
    }

    public final void acquire() throws InterruptedException {
        this.permits.acquire();
    }

    public final void release() {
        this.permits.release();
    }
}
