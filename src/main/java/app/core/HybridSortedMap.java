package app.core;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * An ordered map that keeps up to 16 entries in a sorted array. Any further
 * entries are pushed to an overflow TreeMap.
 */
public final class HybridSortedMap extends AbstractMap {

    public static final int INDEX_START;
    public Object[] entries;
    public int entryCount;
    public boolean frozen;
    public volatile EntrySetView entrySetView;
    public Map overflowMap = Collections.EMPTY_MAP;
    public Map overflowDescendingView = overflowMap;

    static {
        INDEX_START = 0;
    }

    public final Set overflowEntrySet() {
        return overflowMap.isEmpty() ? Collections.EMPTY_SET : overflowMap.entrySet();
    }

    public final Object insert(Comparable key, Object value) {
        checkMutable();

        int insertionIndex = indexOfKey(key);

        if (insertionIndex >= 0) {
            return ((MapEntry) this.entries[insertionIndex]).setValue(value);
        }

        // Transform to actual insertion index
        checkMutable();
        if (this.entries == null) {
            this.entries = new Object[16];
        }
        insertionIndex = -(1 + insertionIndex);

        // Is this entry beyond our range?
        if (insertionIndex >= 16) {
            final SortedMap sm = ensureOverflowMap();
            return sm.put(key, value);
        }

        // Push the last entry to the overflow Map to make room
        if (this.entryCount == 16) {
            final MapEntry lastEntry = (MapEntry) this.entries[15];
            this.entryCount = 16 - 1;

            final Map map = ensureOverflowMap();
            map.put(lastEntry.key, lastEntry.value);
        }

        // Shift entries to make room for our new key
        final Object[] e = this.entries;

        /*
         * Shift elements after insertionIndex to make room for the new entry
         * there.
         */

        System
                .arraycopy(e, insertionIndex, e, insertionIndex + 1,
                        15 - insertionIndex);

        this.entries[insertionIndex] = new MapEntry(this, key, value);

        this.entryCount++;

        return null;
    }

    public final MapEntry entryAt(int index) {
        if (index >= this.entryCount)
            throw new ArrayIndexOutOfBoundsException(index);

        return (MapEntry) this.entries[index];
    }

    @Override
    public final void clear() {
        checkMutable();
        if (this.entryCount != 0) {
            this.entries = null;
            this.entryCount = 0;
        }

        if (!this.overflowMap.isEmpty()) {
            this.overflowMap.clear();

        }
    }

    @Override
    public final boolean containsKey(Object key) {
        final Comparable comparable = (Comparable) key;
        return indexOfKey(comparable) >= 0 || this.overflowMap.containsKey(key);
    }

    /**
     * Searches this map's backing array for the specified key, using a binary
     * search with a fast path for keys at or beyond the last entry.
     */
    public final int indexOfKey(Comparable key) {
        int low = 0;
        int high = this.entryCount - 1;

        // fast path insertion point straight off end of list
        if (high >= 0) {
            final int action = key.compareTo(((MapEntry) this.entries[high]).key);
            if (action > 0)
                return -(this.entryCount + 1);
            if (action == 0)
                return high;
        }

        // binary search
        while (low <= high) {
            final int mid = (low + high) / 2;
            int value = key.compareTo(((MapEntry) this.entries[mid]).key);

            if (value < 0)
                high = mid - 1;
            else if (value > 0) {
                low = mid + 1;
            } else {
                return mid;
            }
        }

        return -(low + 1);
    }

    /**
     * Performs the removal of the entry and updates state within the
     * HybridSortedMap
     */


    public final Object removeAt(int index) {
        checkMutable();

        final Object[] e = this.entries;
        final MapEntry removedEntry = (MapEntry) e[index];

        System
                .arraycopy(e, index + 1, e, index, this.entryCount - index - 1);

        this.entryCount--;

        // Pull an element from the overflow Map (if possible)
        if (!this.overflowMap.isEmpty()) {
            final SortedMap cache = ensureOverflowMap();
            final Iterator i = cache.entrySet().iterator();

            final Map.Entry me = (Map.Entry) i.next();

            this.entries[this.entryCount] = new MapEntry(this, (Comparable) me
                    .getKey(), me.getValue());
            this.entryCount++;
            i.remove();
        }

        return removedEntry.value;
    }

    /**
     * Returns a set of the mappings contained in this map.
     *
     * @return a set of the mappings
     */
    @Override
    public final Set entrySet() {
        if (this.entrySetView == null) {
            this.entrySetView = new EntrySetView(2, this);
        }
        return this.entrySetView;
    }

    public final SortedMap ensureOverflowMap() {
        checkMutable();

        if (this.overflowMap.isEmpty() && !(this.overflowMap instanceof TreeMap)) {
            final TreeMap map = new TreeMap();
            this.overflowMap = map;
            this.overflowDescendingView = map.descendingMap();
        }
        return (SortedMap) this.overflowMap;
    }

    public final void checkMutable() {
        if (this.frozen)
            throw new UnsupportedOperationException();
    }

    /**
     * Compares the specified object with this map for equality.
     *
     * @param o object to be compared for equality with this map
     * @return <tt>true</tt> if the specified object is equal to this map
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof HybridSortedMap)) {
            return super.equals(o);
        }

        final HybridSortedMap rhs = (HybridSortedMap) o;
        final int size = this.size();
        if (size != rhs.size()) {
            return false;
        }

        final int max = this.entryCount;
        if (max != rhs.entryCount) {
            return entrySet().equals(rhs.entrySet());
        }

        for (int i = 0; i < max; i++) {
            if (!entryAt(i).equals(rhs.entryAt(i))) {
                return false;
            }
        }

        return (max != size) ? overflowMap.equals(rhs.overflowMap) : true;
    }

    /**
     * Returns the value to which the specified key is mapped, or null if the
     * map contains no mapping for the key.
     *
     * @throws ClassCastException if the key is not mappable to a Comparable
     */
    @Override
    public final Object get(Object key) {
        final Comparable comparable = (Comparable) key;
        final int index = this.indexOfKey(comparable);
        if (index >= 0) {
            final Object[] e = this.entries;
            return ((MapEntry) e[index]).value;
        }
        return this.overflowMap.get(key);
    }

    @Override
    public final int hashCode() {
        // Sum up the hash codes of the individual elements
        int hash = 0;
        final int max = entryCount;
        for (int i = 0; i < max; i++) {
            hash += entries[i].hashCode();
        }

        if (overflowMap.size() > 0)
            hash += overflowMap.hashCode();

        return hash;
    }

    /**
     * Associates the specified value with the specified key in this map. If the
     * map previously contained a mapping for this key, the old value is
     * replaced.
     *
     * @param key key with which the specified value is to be associated
     * @param value value to be associated with the specified key
     * @return the previous value associated with key, or null if there was no
     *         mapping for key.
     * @throws ClassCastException if the key is not mappable to a Comparable
     */
    @Override
    public final Object put(Object key, Object value) {
        return this.insert((Comparable) key, value);
    }

    /**
     * Removes the mapping for this key from this map if present.
     *
     * @throws ClassCastException if the key is not mappable to a Comparable
     */
    @Override
    public final Object remove(Object key) {
        checkMutable();

        final Comparable comparable = (Comparable) key;
        final int index = this.indexOfKey(comparable);

        if (index >= 0) {
            return this.removeAt(index);
        }

        if (this.overflowMap.isEmpty()) {
            return null;
        }

        return this.overflowMap.remove(key);
    }

    @Override
    public final int size() {
        return entryCount + this.overflowMap.size();
    }
}
