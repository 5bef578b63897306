/*
 * Pairs a key size with a variant; hasIdRequirement is true for every variant except NO_PREFIX.
 */
package app.core;

public final class AesEaxParams {
    public final int keySize;
    public final AesEaxVariant variant;

    public AesEaxParams(int keySize, AesEaxVariant variant) {
        this.keySize = keySize;
        this.variant = variant;
    }

    public boolean hasIdRequirement() {
        return this.variant != AesEaxVariant.NO_PREFIX;
    }
}
