package app.core;

/** How an RSA signature key marks its output: not at all, or with a key id prefix. */
public enum RsaVariant {
    NO_PREFIX,
    ID_PREFIX,
    ALT_ID_PREFIX,
    LEGACY_ID_PREFIX
}
