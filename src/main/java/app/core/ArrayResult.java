/*
 * Reads entry i as the key at index 2i and the value at 2i+1, using only the first size pairs. get
 * scans those pairs in order, and entrySet walks them as immutable entries. Writes fall through to
 * AbstractMap and throw UnsupportedOperationException.
 */
package app.core;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Set;

/** An unmodifiable map over an array of alternating keys and values. */
public final class ArrayResult extends AbstractMap {
    public final int size;
    public final Object[] keysAndValues;

    public ArrayResult(int size, Object[] keysAndValues) {
        this.size = size;
        this.keysAndValues = keysAndValues;
    }

    public static ArrayResult create(int size, Object[] keysAndValues, Object builder) {
        return new ArrayResult(size, keysAndValues);
    }

    @Override
    public final Object get(Object key) {
        // Linear search that returns the first match. With size 2 and {a, 1, b, 2}, get(b) misses
        // index 0, matches index 2 and returns index 3, the value 2. A later duplicate key is
        // never reached.
        for (int i = 0; i < this.size; i++) {
            // Calls equals on the stored key, so each of the first size keys must be non-null.
            if (this.keysAndValues[2 * i].equals(key)) {
                return this.keysAndValues[2 * i + 1];
            }
        }
        return null;
    }

    @Override
    public final Set entrySet() {
        return new AbstractSet() {
            @Override
            public Iterator iterator() {
                return new Iterator() {
                    int index;

                    @Override
                    public boolean hasNext() {
                        return this.index < ArrayResult.this.size;
                    }

                    @Override
                    public Object next() {
                        if (this.index >= ArrayResult.this.size) {
                            throw new NoSuchElementException();
                        }
                        int at = 2 * this.index++;
                        return new SimpleImmutableEntry(ArrayResult.this.keysAndValues[at], ArrayResult.this.keysAndValues[at + 1]);
                    }
                };
            }

            @Override
            public int size() {
                return ArrayResult.this.size;
            }
        };
    }
}
