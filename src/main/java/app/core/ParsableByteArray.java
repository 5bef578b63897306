/*
 * Reads big-endian unsigned values from a byte array, moving position forward by each byte read.
 * Limit marks the end of the valid data, and bytesLeft is the gap between position and limit.
 * Reads index the array directly, without comparing position to limit, so only the array's length
 * bounds them. reset reuses the array when it is large enough, while writeBytes swaps in the
 * caller's array.
 */
package app.core;

import java.nio.ByteOrder;
import java.util.Arrays;

/**
 * Byte array with a read position and a limit; data and buffer name the same array.
 */
public final class ParsableByteArray {
    public byte[] data;
    public byte[] buffer;
    public int position;
    public int limit;

    public ParsableByteArray() {
        this(new byte[0], 0);
    }

    public ParsableByteArray(int limit) {
        this(new byte[limit], limit);
    }

    public ParsableByteArray(byte[] data, int limit) {
        this.data = data;
        this.buffer = data;
        this.limit = limit;
    }

    public void reset(int limit) {
        // The array only grows; a smaller limit keeps the old, larger array and its stale bytes.
        if (this.data.length < limit) {
            this.data = new byte[limit];
            this.buffer = this.data;
        }
        this.position = 0;
        this.limit = limit;
    }

    /** Replaces the contents by the given bytes and reads on from offset. */
    public void writeBytes(int offset, byte[] bytes) {
        this.data = bytes;
        this.buffer = bytes;
        this.limit = bytes.length;
        this.position = offset;
    }

    public int bytesLeft() {
        return this.limit - this.position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void skipBytes(int count) {
        this.position += count;
    }

    public int readUnsignedByte() {
        return this.data[this.position++] & 0xFF;
    }

    public int readUnsignedShort() {
        // Big-endian: the bytes 0x12, 0x34 give 0x1234.
        return (readUnsignedByte() << 8) | readUnsignedByte();
    }

    public long readUnsignedInt() {
        // The long cast keeps the bytes 0xFF,0,0,0 as 4278190080 instead of a negative int.
        return ((long) readUnsignedShort() << 16) | readUnsignedShort();
    }

    public int readInt() {
        // Truncates back to int, so 4278190080 becomes -16777216.
        return (int) readUnsignedInt();
    }

    /** The unsigned 16-bit value at offset, without moving the read position. */
    public int readInt(int offset, ByteOrder order) {
        int b0 = this.data[offset] & 0xFF;
        int b1 = this.data[offset + 1] & 0xFF;
        return order == ByteOrder.BIG_ENDIAN ? (b0 << 8) | b1 : (b1 << 8) | b0;
    }

    public void readBytes(byte[] target, int offset, int length) {
        System.arraycopy(this.data, this.position, target, offset, length);
        this.position += length;
    }

    public byte[] toArray() {
        return Arrays.copyOfRange(this.data, this.position, this.limit);
    }
}
