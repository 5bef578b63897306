/*
 * Checks that AES-CMAC can be used before handing out an instance. The call is rejected when
 * isFipsCompatible(1) is false, and the given provider is probed for an AESCMAC Mac. The key is
 * then initialized before its bytes are read into an AES key spec.
 */
package app.core;

import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class AesCmacFactory {

  public static AesCmacFactory create(AesCmacKeyParams keyParams, Provider providerToUse)
      throws GeneralSecurityException {
    AesCmacFactory bridge = new AesCmacFactory();
    if (!BodyNames.isFipsCompatible(1)) {
      throw new GeneralSecurityException("Cannot use AES-CMAC in FIPS-mode.");
    }
    try {
      Mac.getInstance("AESCMAC", providerToUse);
    } catch (NoSuchAlgorithmException e) {
      throw new GeneralSecurityException("AES-CMAC not available.", e);
    }
    keyParams.initializer.initialize();
    new SecretKeySpec(((KeyMaterial) keyParams.keyHolder.keyMaterial).getKeyBytes(), "AES");
    return bridge;
  }
}
