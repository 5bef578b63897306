package app.core;

/** The parameters of an RSA key: modulus size in bits and output prefix variant. */
public final class RsaParams {
    public final int modulusSize;
    public final RsaVariant variant;

    public RsaParams(int modulusSize, RsaVariant variant) {
        this.modulusSize = modulusSize;
        this.variant = variant;
    }

    /** Keys whose output carries a key id need that id. */
    public final boolean hasIdRequirement() {
        return this.variant != RsaVariant.NO_PREFIX;
    }
}
