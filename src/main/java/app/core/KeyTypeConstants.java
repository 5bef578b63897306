/*
 * Class initialization first builds the KMS AEAD key manager entry and then readies the crypto
 * runtime. After that it builds the key type entry for the KmsAeadKey type URL and takes the
 * shared registry.
 */
package app.core;

public abstract class KeyTypeConstants
{
	public static final KeyManagerEntry keyManager;
	public static final KeyTypeEntry kmsAeadKeyManager;

	public static final KeyTypeRegistry kmsAeadKeyTemplate;

	static
	{

		KeyManagerEntry localManagerEntry = 
		        new KeyManagerEntry(KmsAeadKeyParams.class,
						KmsAeadKeyProto.class, 
						KeyFormatter.INSTANCE);
		
		keyManager = localManagerEntry;

		CryptoRuntime.ensureReady();

		KeyTypeEntry localKeyTemplate = 
            new KeyTypeEntry(5, KmsAeadKeyProto.class,
			"type.googleapis.com/google.crypto.tink.KmsAeadKey");
		
		kmsAeadKeyManager = localKeyTemplate;
		kmsAeadKeyTemplate = KeyTypeRegistry.INSTANCE;
	}
}
