/*
 * Creates, once when the class is loaded, the key manager and serializer entries for ECDSA and
 * Ed25519 private and public keys, and exposes them as static constants. The two Ed25519 entries
 * carry the Tink type URLs of their key messages. Each of them is preceded by a getParser call
 * whose result is discarded.
 */
package app.core;

public abstract class KeyManagerFormats {

    public static final KeySerializerEntryPublic publicKeySerializer;
    public static final KeySerializerEntry privateKeySerializer;
    public static final pw4 ed25519PublicKeyManager;
    public static final KeyTypeEntry ed25519PrivateKeyManager;
    public static final KeyManagerEntry ecdsaPublicKeyManager;
    public static final KeyManagerEntry ecdsaKeyManager;

    static {

        ecdsaKeyManager = new KeyManagerEntry(p35.class, rs4.class, EcdsaPrivateKeySerializer.INSTANCE);

        ecdsaPublicKeyManager = new KeyManagerEntry(r35.class, SignatureVerifier.class, EcdsaPublicKeySerializer.INSTANCE);

        ConfigMessage5.getParser();
        ed25519PrivateKeyManager = new KeyTypeEntry(3, rs4.class, "type.googleapis.com/google.crypto.tink.Ed25519PrivateKey");

        Ed25519PublicKeyMessage.getParser();
        ed25519PublicKeyManager = new pw4(4, SignatureVerifier.class, "type.googleapis.com/google.crypto.tink.Ed25519PublicKey");

        privateKeySerializer = KeySerializerEntry.INSTANCE;

        publicKeySerializer = KeySerializerEntryPublic.INSTANCE;
    }
}
