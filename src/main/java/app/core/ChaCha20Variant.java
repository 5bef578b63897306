package app.core;

/**
 * A labelled variant of parameters; for a purchase acknowledgement it carries the token.
 */
public final class ChaCha20Variant {
    public static final ChaCha20Variant DEFAULT = new ChaCha20Variant("NO_PREFIX");

    public final String label;
    public String token;

    public ChaCha20Variant() {
        this("");
    }

    public ChaCha20Variant(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return this.label;
    }
}
