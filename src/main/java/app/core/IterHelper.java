/*
 * Iterates over a fixed array from its first element to its last, keeping the position in a public
 * index that starts at zero.
 */
package app.core;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** Walks an array in order. */
public final class IterHelper implements Iterator {
    public final Object[] items;
    public int index;

    public IterHelper(Object[] items) {
        this.items = items;
    }

    @Override
    public final boolean hasNext() {
        // With two items, this is true at index 0 and 1 and false at 2.
        return this.index < this.items.length;
    }

    @Override
    public final Object next() {
        // Past the end this throws instead of returning null, as the Iterator contract requires.
        if (this.index >= this.items.length) {
            throw new NoSuchElementException();
        }
        // Post-increment returns the current element and moves the cursor in one step.
        return this.items[this.index++];
    }
}
