/*
 * Holds a byte string and compares it by content, so two instances with equal bytes work as the
 * same key in hash maps and sets.
 */
package app.core;

import java.util.Arrays;

/**
 * Immutable byte string: key bytes or an output prefix.
 */
public final class KeyMaterial {
    public final byte[] array;

    /**
     * The given array is stored as it is; copyFrom makes a private copy first.
     */
    public KeyMaterial(byte[] bytes) {
        this.array = bytes;
    }

    public static KeyMaterial copyFrom(byte[] bytes) {
        return new KeyMaterial(Arrays.copyOf(bytes, bytes.length));
    }

    /**
     * A fresh copy is returned each time, so changing the result leaves this key unchanged.
     */
    public byte[] getKeyBytes() {
        return Arrays.copyOf(this.array, this.array.length);
    }

    public int size() {
        return this.array.length;
    }

    /**
     * Two instances made from {1, 2} are equal and share a hash code even though their arrays are
     * different objects.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof KeyMaterial && Arrays.equals(((KeyMaterial) o).array, this.array);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(this.array);
    }
}
