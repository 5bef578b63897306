package app.core;

/**
 * The key stream of an encrypted block store, moved to a block.
 */
public interface CipherKey {
    void update(int block, byte[] keyStream);
}
