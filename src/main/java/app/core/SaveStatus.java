package app.core;

/** Where the result of a request is kept once it has come, with the cache's configuration. */
public class SaveStatus {
    public final Object cacheConfig;

    public SaveStatus(Object cacheConfig) {
        this.cacheConfig = cacheConfig;
    }
}
