/*
 * Parallel arrays keep keys in ascending order, with each value at its key's index, so a key is
 * found by binary search. put overwrites a key that is present, or shifts later slots right to
 * insert, doubling both arrays when full. size, valueAt and put first compact away removed slots,
 * so the indexes they use refer to the compacted arrays.
 */
package app.core;

/**
 * Values by long key, kept sorted by key. A removed value's slot holds AtomicHelper.REMOVED and
 * garbage is set; the slots are compacted before the next indexed read.
 */
public final class LongArrayMap {
    /**
     * Both arrays start with room for ten entries; only the first count slots are in use.
     */
    public long[] keys = new long[10];
    public Object[] values = new Object[10];
    public int count;
    public boolean garbage;

    public void put(long key, Object value) {
        int index = indexOfKey(key);
        if (index >= 0) {
            this.values[index] = value;
            return;
        }
        // A miss returns the bitwise complement of the insertion point, so ~index restores it:
        // with keys {3, 7}, key 5 gives ~1 = -2, and ~(-2) = 1.
        index = ~index;
        if (this.count >= this.keys.length) {
            // This doubles the capacity: a full map of 10 entries grows to 20.
            int capacity = this.count * 2;
            long[] newKeys = new long[capacity];
            Object[] newValues = new Object[capacity];
            System.arraycopy(this.keys, 0, newKeys, 0, this.count);
            System.arraycopy(this.values, 0, newValues, 0, this.count);
            this.keys = newKeys;
            this.values = newValues;
        }
        // Shifts slots index..count-1 one place right to open the slot; when appending at the end,
        // count - index is 0 and nothing moves.
        System.arraycopy(this.keys, index, this.keys, index + 1, this.count - index);
        System.arraycopy(this.values, index, this.values, index + 1, this.count - index);
        this.keys[index] = key;
        this.values[index] = value;
        this.count++;
    }

    public int size() {
        if (this.garbage) {
            gc();
        }
        return this.count;
    }

    public Object valueAt(int index) {
        if (this.garbage) {
            gc();
        }
        return this.values[index];
    }

    private int indexOfKey(long key) {
        if (this.garbage) {
            gc();
        }
        int low = 0;
        int high = this.count - 1;
        while (low <= high) {
            // The unsigned shift keeps the midpoint non-negative even if low + high overflows int.
            int mid = (low + high) >>> 1;
            long midKey = this.keys[mid];
            if (midKey < key) {
                low = mid + 1;
            } else if (midKey > key) {
                high = mid - 1;
            } else {
                return mid;
            }
        }
        // low is the insertion point; its complement is always negative (-1 for position 0), so it
        // can't be mistaken for a found index.
        return ~low;
    }

    private void gc() {
        int kept = 0;
        for (int i = 0; i < this.count; i++) {
            Object value = this.values[i];
            if (value != AtomicHelper.REMOVED) {
                if (i != kept) {
                    this.keys[kept] = this.keys[i];
                    this.values[kept] = value;
                    // Clearing the moved-from slot keeps no stale reference in it.
                    this.values[i] = null;
                }
                kept++;
            }
        }
        this.garbage = false;
        this.count = kept;
    }
}
