package app.core;

/** A ByteReader used as scratch space for frame headers. */
public final class DataBuffer extends ByteReader {
    public DataBuffer() {
        super();
    }

    public DataBuffer(int limit) {
        super(limit);
    }

    public DataBuffer(byte[] data, int limit) {
        super(data, limit);
    }
}
