/*
 * Checks a signature against data, with failures declared as GeneralSecurityException.
 */
package app.core;

import java.security.GeneralSecurityException;

public interface SignatureVerifier {
    void verify(byte[] data, byte[] signature) throws GeneralSecurityException;
}
