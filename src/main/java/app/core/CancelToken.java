package app.core;

/**
 * Lets a long search be stopped from another thread: the search reads cancelled between steps
 * and gives up once it is set.
 */
public final class CancelToken {

    public volatile boolean cancelled;

    public CancelToken() {
        this.cancelled = false;
    }

    public final void cancel() {
        this.cancelled = true;
    }

    public final boolean isCancelled() {
        return this.cancelled;
    }

    /** Throws CancellationException once cancelled. */
    public final void check() {
        if (this.cancelled) {
            throw new java.util.concurrent.CancellationException();
        }
    }
}
