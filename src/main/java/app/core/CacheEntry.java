/*
 * Holds a cached value with its source, scale and priority, stamped with its creation time and a
 * lifetime read from a flag, and reports how many milliseconds of that lifetime remain.
 */
package app.core;

import com.google.android.gms.ads.internal.client.zzbd;

public final class CacheEntry {
    public final long createdAt;
    public final long ttlMillis;
    public final Object value;
    public final Source source;
    public final double scale;
    public final int priority;

    public CacheEntry(Object value, Source source, double scale, int priority) {
        this.value = value;
        this.source = source;
        ((Diagnostics) source).getClass();
        this.createdAt = System.currentTimeMillis();
        // The flag is multiplied by 1000, so a value of 30 gives a 30000 ms lifetime.
        this.ttlMillis = ((Long) zzbd.zzc().getValue(Flags.CACHE_TTL_SECONDS)).longValue() * 1000;
        this.scale = scale;
        this.priority = priority;
    }

    public final long getRemainingTtl() {
        // The skew flag is clamped to between -900000 and 10000 ms, so a flag of 20000 counts as
        // 10000.
        long skew = Math.min(Math.max(((Long) zzbd.zzc().getValue(Flags.CACHE_SKEW_MS)).longValue(), -900000L), 10000L);
        long ttl = this.ttlMillis;
        Source source = this.source;
        ((Diagnostics) source).getClass();
        // The skew is added to the lifetime before subtracting the age; with a 30000 ms lifetime,
        // a skew of 0 and an age of 31000 ms this gives -1000, so a negative result means expired.
        return (ttl + skew) - (System.currentTimeMillis() - this.createdAt);
    }
}
