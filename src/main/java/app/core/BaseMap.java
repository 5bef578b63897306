/*
 * Keeps key-value pairs in two parallel arrays: slot i of keys pairs with slot i of values, and
 * only the first size slots are live. Lookups scan those slots in order with Objects.equals, so a
 * null key or value is matched like any other. Every mutator calls checkIsMutable first, which
 * lets the shared empty instance refuse writes.
 */
package app.core;

import java.util.Arrays;
import java.util.Collection;
import java.util.Map;
import java.util.Objects;

/**
 * A map kept in insertion order in two arrays, keys and values. The set and collection views over
 * it write straight into it. The shared empty instance is read-only.
 */
public final class BaseMap {
    /**
     * Its capacity is 0 and it is read-only, so every mutator throws before any array is touched.
     */
    public static final BaseMap empty = new BaseMap(0, true);

    public Object[] keys;
    public Object[] values;
    /**
     * Count of live slots; the slots from size up to the array length are kept null.
     */
    public int size;
    public final boolean readOnly;

    public BaseMap() {
        this(8, false);
    }

    private BaseMap(int capacity, boolean readOnly) {
        this.keys = new Object[capacity];
        this.values = new Object[capacity];
        this.readOnly = readOnly;
    }

    public final void checkIsMutable() {
        if (this.readOnly) {
            throw new UnsupportedOperationException();
        }
    }

    public final boolean isEmpty() {
        return this.size == 0;
    }

    public final int indexOfKey(Object key) {
        for (int i = 0; i < this.size; i++) {
            if (Objects.equals(this.keys[i], key)) {
                return i;
            }
        }
        return -1;
    }

    public final int indexOfValue(Object value) {
        for (int i = 0; i < this.size; i++) {
            if (Objects.equals(this.values[i], value)) {
                return i;
            }
        }
        return -1;
    }

    public final boolean containsKey(Object key) {
        return indexOfKey(key) >= 0;
    }

    public final boolean containsValue(Object value) {
        return indexOfValue(value) >= 0;
    }

    /**
     * True only when the key is present and its paired value equals the entry's value.
     */
    public final boolean containsEntry(Map.Entry entry) {
        int i = indexOfKey(entry.getKey());
        return i >= 0 && Objects.equals(this.values[i], entry.getValue());
    }

    public final boolean containsAllEntries(Collection entries) {
        for (Object entry : entries) {
            // A single element that is not a Map.Entry makes the whole check false.
            if (!(entry instanceof Map.Entry) || !containsEntry((Map.Entry) entry)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Adds the key with a null value: its index, or -(index + 1) when the key is there already.
     */
    public final int addKey(Object key) {
        checkIsMutable();
        int i = indexOfKey(key);
        if (i >= 0) {
            // An existing key at index 2 gives -3, so a negative result still tells where the key
            // sits.
            return -i - 1;
        }
        if (this.size == this.keys.length) {
            // Doubles both arrays, to at least 8 slots: a full 8-slot map grows to 16.
            int capacity = Math.max(8, this.size * 2);
            this.keys = Arrays.copyOf(this.keys, capacity);
            this.values = Arrays.copyOf(this.values, capacity);
        }
        this.keys[this.size] = key;
        // The value slot is left as it is, null for a fresh slot, for the caller to fill.
        return this.size++;
    }

    public final void removeAt(int index) {
        checkIsMutable();
        // Shifts the tail left by one slot; removing index 1 of 4 moves 2 pairs.
        int moved = this.size - index - 1;
        System.arraycopy(this.keys, index + 1, this.keys, index, moved);
        System.arraycopy(this.values, index + 1, this.values, index, moved);
        this.size--;
        // Clears the freed last slot so the arrays keep no stale reference.
        this.keys[this.size] = null;
        this.values[this.size] = null;
    }

    public final void removeKeyAt(int index) {
        removeAt(index);
    }

    public final void clear() {
        checkIsMutable();
        // Only the live slots need clearing; the arrays keep their grown capacity.
        Arrays.fill(this.keys, 0, this.size, null);
        Arrays.fill(this.values, 0, this.size, null);
        this.size = 0;
    }
}
