package app.core;

import java.math.BigInteger;

/**
 * An RSA public key for signature checks: its parameters, modulus, id material and key id.
 */
public final class RsaKey {

    public final RsaParams params;
    public final BigInteger modulus;
    public final KeyMaterial idMaterial;
    public final Integer idRequirement;

    public RsaKey(RsaParams params, BigInteger modulus, KeyMaterial idMaterial, Integer idRequirement) {
        this.params = params;
        this.modulus = modulus;
        this.idMaterial = idMaterial;
        this.idRequirement = idRequirement;
    }
}
