/*
 * Static setup for the AES-GCM-SIV key type: registers its key manager entry, runs TinkInit, then
 * builds the key template with its type URL.
 */
package app.core;

public abstract class AesGcmSivConfig {
   public static final KeyManagerEntry keyManagerEntry;
   public static final KeyTypeDescriptor keyTemplate;

   static {
      keyManagerEntry = new KeyManagerEntry(AesGcmSivKeyClass.class, AesGcmSivKeyProto.class, KeyFormat.AES_GCM_SIV_KEY);
      TinkInit.initialize();
      keyTemplate = new KeyTypeDescriptor(2, AesGcmSivKeyProto.class, "type.googleapis.com/google.crypto.tink.AesGcmSivKey");
   }
}
