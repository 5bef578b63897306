/*
 * AEAD parameters for ChaCha20-Poly1305 that are defined only by a variant; equality, hashing and
 * the string form all depend on that variant alone.
 */
package app.core;

import com.google.crypto.tink.aead.AeadParameters;

import java.util.Objects;

public final class ChaCha20Poly1305Parameters extends AeadParameters {

    public final ChaCha20Variant variant;

    public ChaCha20Poly1305Parameters(ChaCha20Variant var) {
        this.variant = var;
    }

    @Override
    public final boolean hasIdRequirement() {
        // Any variant other than DEFAULT requires the key to carry an ID.
        return this.variant != ChaCha20Variant.DEFAULT;
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof ChaCha20Poly1305Parameters && ((ChaCha20Poly1305Parameters) other).variant == this.variant;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(ChaCha20Poly1305Parameters.class, this.variant);
    }

    @Override
    public final String toString() {
        String variantKey = this.variant.label;
        int length = variantKey.length();
        // Capacity 39 is the fixed text's length: 38 characters of prefix plus the closing
        // parenthesis, then the label's length is added.
        return DefaultValues.buildString(new StringBuilder(length + 39), "ChaCha20Poly1305 Parameters (variant: ", variantKey, ")");
    }
}
