/*
 * A read-only key set view that takes membership and size from an immutable map, and its elements
 * and order from a list. Iteration, array copying and asList all go to the list, so the list must
 * hold exactly the map's keys.
 */
package app.core;

import java.util.Iterator;

public final class ImmutableKeySet extends ImmutableCollectionBase {
    public final transient ImmutableMapBase map;
    public final transient ImmutableListBase list;

    public ImmutableKeySet(ImmutableMapBase map, ImmutableListBase list) {
        this.map = map;
        this.list = list;
    }

    @Override
    public final AbstractIterator createIterator() {
        return list.listIterator(0);
    }

    @Override
    public final boolean isPartialView() {
        return true;
    }

    @Override
    public final boolean contains(Object obj) {
        // A key counts as present only when the map returns a non-null value for it.
        return map.get(obj) != null;
    }

    @Override
    public final int copyIntoArray(Object[] objArr, int i) {
        return list.copyIntoArray(objArr, i);
    }

    @Override
    public final Iterator iterator() {
        return list.listIterator(0);
    }

    @Override
    public final int size() {
        // Size comes from the map, not from the list.
        return map.size;
    }

    @Override
    public final EntryList asList() {
        return list;
    }
}
