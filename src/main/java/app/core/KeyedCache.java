/*
 * Holds a KeyStorage together with a ConcurrentHashMap that starts empty for each instance.
 */
package app.core;

import java.util.concurrent.ConcurrentHashMap;

public final class KeyedCache {

    public final ConcurrentHashMap cache;
    public final KeyStorage storage;

    public KeyedCache(final KeyStorage storage) {

        cache = new ConcurrentHashMap();
        this.storage = storage;
    }
}
