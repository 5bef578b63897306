package app.core;

/**
 * An ad request with the cache key it was looked up under (null when uncached).
 */
public final class CachedResult {
    public final Object cacheKey;
    public final Object request;

    public CachedResult(Object cacheKey, Object request) {
        this.cacheKey = cacheKey;
        this.request = request;
    }
}
