/*
 * Iterates a BaseMap by position, reading its keys and values arrays up to its current size; kind
 * picks what next returns, and lastIndex records the slot remove deletes.
 */
package app.core;

import java.util.AbstractMap;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Walks a BaseMap in insertion order, by kind: 0 its entries, 1 its keys, 2 its values. remove()
 * takes the last returned entry out of the map.
 */
public final class MapIterator implements Iterator {
    public final BaseMap map;
    public final int kind;
    public int index;
    public int lastIndex = -1;

    public MapIterator(BaseMap map, int kind) {
        this.map = map;
        this.kind = kind;
    }

    @Override
    public final boolean hasNext() {
        // size is read on each call, so removals shorten the walk.
        return this.index < this.map.size;
    }

    @Override
    public final Object next() {
        if (this.index >= this.map.size) {
            throw new NoSuchElementException();
        }
        int i = this.index++;
        this.lastIndex = i;
        switch (this.kind) {
            case 0:
                // A fresh immutable entry each time; its setValue throws, so values can't change
                // through it.
                return new AbstractMap.SimpleImmutableEntry(this.map.keys[i], this.map.values[i]);
            case 1:
                return this.map.keys[i];
            default:
                return this.map.values[i];
        }
    }

    @Override
    public final void remove() {
        if (this.lastIndex < 0) {
            throw new IllegalStateException();
        }
        this.map.removeAt(this.lastIndex);
        // index steps back to the removed slot and lastIndex resets, so a second remove without
        // next throws.
        this.index = this.lastIndex;
        this.lastIndex = -1;
    }
}
