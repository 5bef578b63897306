package app.core;

/**
 * The kind of a key of a key set: one that signs or encrypts, or one that only verifies.
 */
public enum ConfigKind {
    SIGNER,
    VERIFIER
}
