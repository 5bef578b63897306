/*
 * Presents an array as a fixed list: get reads the slot directly, so a bad index throws
 * ArrayIndexOutOfBoundsException, and EMPTY is one shared zero-length instance.
 */
package app.core;

import java.util.AbstractList;

/** A shared list over an array. */
public final class ArraySharedList extends AbstractList implements SharedList {
    public static final ArraySharedList EMPTY = new ArraySharedList(new Object[0]);

    public final Object[] values;

    public ArraySharedList(Object[] values) {
        this.values = values;
    }

    @Override
    public final Object get(int index) {
        return this.values[index];
    }

    @Override
    public final int size() {
        return this.values.length;
    }
}
