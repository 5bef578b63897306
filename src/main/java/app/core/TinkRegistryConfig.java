/*
 * Builds a single registry handle when the class loads. Seven key manager entries, each pairing a
 * class with AesGcmSivKeyProto and a factory constant, are added to a ConfigBuilder that has
 * ProtoKeyRegistration as its wrapper. The builder is then wrapped in BuiltRegistry and
 * RegistryHandle.
 */
package app.core;

import java.security.GeneralSecurityException;

public abstract class TinkRegistryConfig {
   public static final RegistryHandle keysetHandle;

   static {
      RegistryHandle handle;
      try {
         ConfigBuilder builder = new ConfigBuilder(7);
         builder.setWrapper(ProtoKeyRegistration.INSTANCE);
         builder.addEntry(new KeyManagerEntry(KeyParameters.class, AesGcmSivKeyProto.class, PrimitiveFactory.KEY_PARAMETERS));
         builder.addEntry(new KeyManagerEntry(RequestResult.class, AesGcmSivKeyProto.class, RequestFactory.REQUEST_RESULT));
         builder.addEntry(new KeyManagerEntry(AesGcmSivKeyClass.class, AesGcmSivKeyProto.class, CallbackDispatcher.SCHEDULER_TYPE));
         builder.addEntry(new KeyManagerEntry(AdRequestResult.class, AesGcmSivKeyProto.class, ConfigValue.AD_REQUEST_RESULT));
         builder.addEntry(new KeyManagerEntry(EcdsaKeyClass.class, AesGcmSivKeyProto.class, EcdsaFactory.ECDSA_KEY));
         builder.addEntry(new KeyManagerEntry(Ed25519KeyClass.class, AesGcmSivKeyProto.class, PrimitiveFactory.ED25519_KEY));
         builder.addEntry(new KeyManagerEntry(XChaCha20KeyClass.class, AesGcmSivKeyProto.class, KeyFormat.XCHACHA20_KEY));
         handle = new RegistryHandle(new BuiltRegistry(builder));
      } catch (GeneralSecurityException e) {
         // A GeneralSecurityException becomes an IllegalStateException, so initialization of this
         // class fails rather than leaving keysetHandle unset.
         throw new IllegalStateException(e);
      }

      keysetHandle = handle;
   }
}
