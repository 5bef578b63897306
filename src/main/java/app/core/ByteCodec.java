package app.core;

import java.security.GeneralSecurityException;

/**
 * Computes a tag of the given length over data.
 */
public interface ByteCodec {
    byte[] computeMac(int outputLength, byte[] data) throws GeneralSecurityException;
}
