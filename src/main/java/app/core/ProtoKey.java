package app.core;

/**
 * A key of a keyset.
 */
public final class ProtoKey {
    public final Object key;

    public ProtoKey(Object key) {
        this.key = key;
    }

    public Object getKey() {
        return this.key;
    }
}
