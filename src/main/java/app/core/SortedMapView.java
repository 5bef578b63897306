/*
 * A SortedMap view over a sorted map that belongs to a multimap, keeping that owner so every
 * derived view stays tied to it. Sorted queries go straight to the wrapped map. Range views wrap
 * the wrapped map's own range views in new SortedMapView objects with the same owner. keySet
 * returns a SortedKeySet that is built per view and then cached.
 */
package app.core;

import java.util.Comparator;
import java.util.Objects;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;

public class SortedMapView extends ForwardingMap implements SortedMap {

    public final MultimapBase owner;
    public SortedSet sortedKeySet;

    public SortedMapView(MultimapBase owner, SortedMap sortedMap) {
        super(owner, sortedMap);
        // Checked after the super call, so a null owner still cannot get past construction.
        Objects.requireNonNull(owner);
        this.owner = owner;
    }

    /**
     * The constructor accepts only a SortedMap, so the map held by ForwardingMap can be cast back
     * safely here.
     */
    public SortedMap delegate() {
        return (SortedMap)map;
    }

    @Override public final Comparator comparator() {
        return delegate().comparator();
    }

    @Override public final Object firstKey() {
        // An empty map throws NoSuchElementException here, as the SortedMap contract requires.
        return delegate().firstKey();
    }

    @Override public final Object lastKey() {
        return delegate().lastKey();
    }

    @Override public SortedMap headMap(Object toKey) {
        // A new view is created on every call; the range shares data with this map but keeps its
        // own key set cache.
        return new SortedMapView(owner, delegate().headMap(toKey));
    }

    @Override public SortedMap subMap(Object fromKey, Object toKey) {
        return new SortedMapView(owner, delegate().subMap(fromKey, toKey));
    }

    @Override public SortedMap tailMap(Object fromKey) {
        return new SortedMapView(owner, delegate().tailMap(fromKey));
    }

    @Override public Set keySet() {
        return getSortedKeySet();
    }

    public SortedSet createSortedKeySet() {
        return new SortedKeySet(owner, delegate());
    }

    /**
     * Once a key set is stored, later calls return it without calling createSortedKeySet again.
     */
    @SuppressWarnings("unchecked") public SortedSet getSortedKeySet() {
        SortedSet sortedSet = sortedKeySet;
        if (sortedSet == null) {
            sortedSet = createSortedKeySet();
            sortedKeySet = sortedSet;
        }
        return sortedSet;
    }
}
