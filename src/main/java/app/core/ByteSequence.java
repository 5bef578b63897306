package app.core;

/** An immutable run of bytes. */
public interface ByteSequence {
    int size();

    byte byteAt(int index);
}
