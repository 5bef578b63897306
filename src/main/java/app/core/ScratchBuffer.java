package app.core;

/** A small buffer that headers are peeked into and read from. */
public final class ScratchBuffer extends ByteReader {
    public ScratchBuffer(int size) {
        super(size);
    }

    public final int readInt() {
        return (readUnsignedByte() << 24) | (readUnsignedByte() << 16) | (readUnsignedByte() << 8) | readUnsignedByte();
    }
}
