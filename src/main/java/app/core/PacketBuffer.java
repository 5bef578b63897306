/*
 * Reads packet bytes front to back, adding big-endian ints and bulk copies.
 */
package app.core;

/** A buffer of packet bytes read front to back. */
public final class PacketBuffer extends ByteReader {
    public PacketBuffer(byte[] data, int limit) {
        super(data, limit);
    }

    public final int remaining() {
        return bytesLeft();
    }

    /**
     * Big-endian: the bytes 01 02 03 04 give 0x01020304, and a first byte of 0x80 or more gives a
     * negative int.
     */
    public final int readInt() {
        return (readUnsignedByte() << 24) | (readUnsignedByte() << 16) | (readUnsignedByte() << 8) | readUnsignedByte();
    }

    public final void skipBytes(int count) {
        skip(count);
    }

    public final void readBytes(byte[] buffer, int offset, int length) {
        System.arraycopy(this.data, this.position, buffer, offset, length);
        this.position += length;
    }
}
