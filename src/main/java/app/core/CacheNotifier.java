package app.core;

/**
 * Told whether a cache lookup hit or missed.
 */
public interface CacheNotifier {
    void onResult(Object obj);

    void onCacheMiss(Throwable th);
}
