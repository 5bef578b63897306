/*
 * Value key made of three ints and a byte array. It works in hash maps because equals and hashCode
 * both compare the array by content, not by identity.
 */
package app.core;

import java.util.Arrays;

public final class ByteKey {
    public final int first;
    public final byte[] payload;
    public final int second;
    public final int third;

    /**
     * Argument order differs from field order: i2 is stored in second and i3 in third.
     */
    public ByteKey(int i, int i2, int i3, byte[] bArr) {
        this.first = i;
        // The array is stored as passed in. Changing its bytes after the key is in a map changes
        // its hash.
        this.payload = bArr;
        this.second = i2;
        this.third = i3;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ByteKey byteKey = (ByteKey) obj;
        return this.first == byteKey.first && this.second == byteKey.second && this.third == byteKey.third && Arrays.equals(this.payload, byteKey.payload);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // With array hash h and fields 1, 2, 3 the result is ((h+31)*31+2)*31+3.
        return ((((Arrays.hashCode(this.payload) + (this.first * 31)) * 31) + this.second) * 31) + this.third;
    }
}
