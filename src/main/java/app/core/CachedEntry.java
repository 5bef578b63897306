package app.core;

import android.os.SystemClock;

/**
 * A fetched ad future kept by CachedAdSupplier until its duration has passed.
 */
public final class CachedEntry {
    public final ListenableFuture future;
    public final long expiresAt;

    public CachedEntry(ListenableFuture future, long durationMs, Object timeSource) {
        this.future = future;
        this.expiresAt = SystemClock.elapsedRealtime() + durationMs;
    }
}
