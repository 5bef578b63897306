/*
 * Walks an ImmutableList in both directions with a single cursor, index, which sits between
 * elements. The size is read once at construction, and add and set reject changes.
 */
package app.core;

import com.google.common.collect.ImmutableList;
import java.util.ListIterator;
import java.util.NoSuchElementException;

/**
 * A read-only iterator over an ImmutableList. add and set always throw.
 */
public final class ListItr extends BaseIterator implements ListIterator {
    public int index;
    public final ImmutableList list;
    public final int size;

    /**
     * start is validated against the size by AstroUtils.checkPositionIndex before any field is
     * assigned.
     */
    public ListItr(ImmutableList list, int start) {
        super(2);
        int size2 = list.size();
        AstroUtils.checkPositionIndex(start, size2);
        this.size = size2;
        this.index = start;
        this.list = list;
    }

    @Override
    public final void add(Object obj) {
        throw new UnsupportedOperationException();
    }

    public final Object getElement(int i) {
        return this.list.get(i);
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.size;
    }

    @Override
    public final boolean hasPrevious() {
        return this.index > 0;
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            // next reads at the old cursor and then advances, while previous steps back first, so
            // next followed by previous returns the same element twice.
            int i = this.index;
            this.index = i + 1;
            return getElement(i);
        }
        throw new NoSuchElementException();
    }

    @Override
    public final int nextIndex() {
        return this.index;
    }

    @Override
    public final Object previous() {
        if (hasPrevious()) {
            int i = this.index - 1;
            this.index = i;
            return getElement(i);
        }
        throw new NoSuchElementException();
    }

    @Override
    public final int previousIndex() {
        // Is -1 when the cursor is at the start, matching the ListIterator contract.
        return this.index - 1;
    }

    @Override
    public final void set(Object obj) {
        throw new UnsupportedOperationException();
    }
}
