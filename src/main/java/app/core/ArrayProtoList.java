/*
 * Wraps ArrayList with a mutability flag that each overridden change method checks first, so the
 * shared EMPTY list, made immutable, throws UnsupportedOperationException on add, set, remove by
 * index or clear. copyWithCapacity gives a writable list from any instance, EMPTY included.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collection;

/**
 * A repeated field backed by an array list; EMPTY cannot be changed.
 */
public final class ArrayProtoList extends ArrayList implements ProtoList {
    public static final ArrayProtoList EMPTY = new ArrayProtoList(0, false);

    public final boolean mutable;

    public ArrayProtoList(int capacity, boolean mutable) {
        super(capacity);
        this.mutable = mutable;
    }

    /**
     * Lists built from a collection are always mutable.
     */
    public ArrayProtoList(Collection values) {
        super(values);
        this.mutable = true;
    }

    @Override
    public ProtoList copyWithCapacity(int capacity) {
        // The copy must hold every element: a size of 3 with a capacity of 2 throws, while a
        // capacity of 3 or more copies all three.
        if (capacity < size()) {
            throw new IllegalArgumentException();
        }
        // Always mutable, so the addAll below passes ensureMutable even when the source is EMPTY.
        ArrayProtoList copy = new ArrayProtoList(capacity, true);
        copy.addAll(this);
        return copy;
    }

    private void ensureMutable() {
        if (!this.mutable) {
            throw new UnsupportedOperationException();
        }
    }

    @Override
    public boolean add(Object value) {
        ensureMutable();
        return super.add(value);
    }

    @Override
    public void add(int index, Object value) {
        ensureMutable();
        super.add(index, value);
    }

    @Override
    public Object set(int index, Object value) {
        ensureMutable();
        return super.set(index, value);
    }

    @Override
    public Object remove(int index) {
        ensureMutable();
        return super.remove(index);
    }

    @Override
    public boolean addAll(Collection values) {
        ensureMutable();
        return super.addAll(values);
    }

    @Override
    public boolean addAll(int index, Collection values) {
        ensureMutable();
        return super.addAll(index, values);
    }

    @Override
    public void clear() {
        ensureMutable();
        super.clear();
    }

    @Override
    public boolean removeAll(Collection values) {
        ensureMutable();
        return super.removeAll(values);
    }

    @Override
    public boolean retainAll(Collection values) {
        ensureMutable();
        return super.retainAll(values);
    }
}
