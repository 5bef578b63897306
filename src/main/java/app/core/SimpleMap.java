package app.core;

import androidx.collection.SimpleArrayMap;

/** A small map kept in arrays, as the animation handler keeps its delayed start times. */
public class SimpleMap extends SimpleArrayMap {
    public SimpleMap() {
    }

    public SimpleMap(int capacity) {
        super(capacity);
    }
}
