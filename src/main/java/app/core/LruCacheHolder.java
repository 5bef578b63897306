package app.core;

/**
 * A shared handle that tells its users apart by kind.
 */
public final class LruCacheHolder {
    public final int kind;

    public LruCacheHolder(int kind) {
        this.kind = kind;
    }
}
