/*
 * Pairs a key size with a variant; hasIdRequirement is true for every variant except NO_PREFIX.
 */
package app.core;

public final class HmacParams {
    public final int keySize;
    public final HmacVariant variant;

    public HmacParams(int keySize, HmacVariant variant) {
        this.keySize = keySize;
        this.variant = variant;
    }

    public boolean hasIdRequirement() {
        return this.variant != HmacVariant.NO_PREFIX;
    }
}
