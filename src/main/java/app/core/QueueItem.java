package app.core;

/** A queued request, known by a primary and a secondary key; a newer one replaces an equal one. */
public final class QueueItem {
    public final Object primaryKey;
    public final Object secondaryKey;
    public final Object payload;
    /** Place in the queue, and when it was queued (ms). */
    public int sequence;
    public long queuedAt;

    public QueueItem(Object primaryKey, Object secondaryKey, Object payload) {
        this.primaryKey = primaryKey;
        this.secondaryKey = secondaryKey;
        this.payload = payload;
    }

    public void schedule() {
        this.queuedAt = System.currentTimeMillis();
    }
}
