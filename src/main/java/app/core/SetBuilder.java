/*
 * Mutable set whose elements are the keys of a BaseMap, so membership, size, iteration and removal
 * all use the map's key table. Each mutating operation checks that the map is mutable before
 * changing it. The bulk operations check their argument and mutability first and then defer to
 * SetBase's generic loops, which call back into add and remove here. EMPTY shares BaseMap.empty as
 * its backing.
 */
package app.core;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;

public final class SetBuilder extends SetBase implements Serializable {
    /**
     * Shared instance backed by BaseMap.empty, so every use of it sees the same backing map.
     */
    public static final SetBuilder EMPTY;
    /**
     * Holds the actual elements; the set keeps no state of its own.
     */
    public final BaseMap backing;

    static {
        BaseMap baseMap = BaseMap.empty;
        EMPTY = new SetBuilder(BaseMap.empty);
    }

    public SetBuilder(BaseMap baseMap) {
        super(0);
        ArgChecks.checkNotNull("backing", baseMap);
        this.backing = baseMap;
    }

    @Override
    public final boolean add(Object obj) {
        // Returns true only when addKey gives a non-negative index.
        return this.backing.addKey(obj) >= 0;
    }

    @Override
    public final boolean addAll(Collection collection) {
        ArgChecks.checkNotNull("elements", collection);
        // Checked up front so that an immutable backing map fails before any element is processed.
        this.backing.checkIsMutable();
        return super.addAll(collection);
    }

    @Override
    public final int getSize() {
        return this.backing.size;
    }

    public SetBuilder() {
        this(new BaseMap());
    }

    @Override
    public final void clear() {
        this.backing.clear();
    }

    @Override
    public final boolean contains(Object obj) {
        return this.backing.containsKey(obj);
    }

    @Override
    public final boolean isEmpty() {
        return this.backing.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        BaseMap baseMap = this.backing;
        baseMap.getClass();
        // Iterates the backing map's keys in the map's own order.
        return new MapIterator(baseMap, 1);
    }

    @Override
    public final boolean remove(Object obj) {
        BaseMap baseMap = this.backing;
        baseMap.checkIsMutable();
        int h = baseMap.indexOfKey(obj);
        // A negative index means the key is absent, so nothing is removed and false is returned.
        if (h < 0) {
            return false;
        }
        baseMap.removeKeyAt(h);
        return true;
    }

    @Override
    public final boolean removeAll(Collection collection) {
        ArgChecks.checkNotNull("elements", collection);
        this.backing.checkIsMutable();
        return super.removeAll(collection);
    }

    @Override
    public final boolean retainAll(Collection collection) {
        ArgChecks.checkNotNull("elements", collection);
        this.backing.checkIsMutable();
        return super.retainAll(collection);
    }
}
