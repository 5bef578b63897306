package app.core;

import androidx.collection.SimpleArrayMap;

/** A map kept in arrays, keyed by object identity and hash. */
public class KeyedArrayMap extends SimpleArrayMap {
    public KeyedArrayMap(int capacity) {
        super(capacity);
    }
}
