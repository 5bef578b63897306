/*
 * Lists the key variants; each carries a label, and toString returns that label instead of the
 * constant's name.
 */
package app.core;

public enum HmacVariant {
    ID_PREFIX("TINK"),
    ALT_ID_PREFIX("CRUNCHY"),
    LEGACY_ID_PREFIX("LEGACY"),
    NO_PREFIX("NO_PREFIX");

    public final String label;

    HmacVariant(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return this.label;
    }
}
