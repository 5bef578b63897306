package app.core;

/**
 * The steps of a cached ad request.
 */
public enum CacheOp {
    GET_CACHE_KEY,
    GET_CACHED_RESPONSE,
    RENDER
}
