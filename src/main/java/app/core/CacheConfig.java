package app.core;

/**
 * How ad responses are cached: for how long, and how many.
 */
public final class CacheConfig {
    public final long maxAgeMillis;
    public final int maxEntries;

    public CacheConfig(long maxAgeMillis, int maxEntries) {
        this.maxAgeMillis = maxAgeMillis;
        this.maxEntries = maxEntries;
    }
}
