/*
 * Exposes an array as a collection whose size is the array length and whose iteration walks a
 * fixed-size list view of it, so adding or removing through it throws
 * UnsupportedOperationException.
 */
package app.core;

import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Iterator;

/** A read-only collection over an array. */
public final class ArrayCollection extends AbstractCollection {
    public final Object[] values;

    public ArrayCollection(Object[] values) {
        this.values = values;
    }

    @Override
    public final Iterator iterator() {
        return Arrays.asList(this.values).iterator();
    }

    @Override
    public final int size() {
        return this.values.length;
    }

    @Override
    public final String toString() {
        return DialogUtils.arrayToString(this.values, 0, this.values.length, this);
    }
}
