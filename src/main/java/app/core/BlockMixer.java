package app.core;

/**
 * One mixing step over a block of bytes.
 */
public interface BlockMixer {
    void mix(byte[] data, byte[] permuted);
}
