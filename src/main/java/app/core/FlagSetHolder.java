package app.core;

/** The flags of the ad request cache. */
public final class FlagSetHolder {
    /** Whether an ad request is first looked up in the cache by its key. */
    public static final FlagKey cacheKeyFlag = new FlagKey("cache_key_lookup", Boolean.FALSE);

    private FlagSetHolder() {
    }
}
