/*
 * Names the output prefix kinds; toString returns each constant's label rather than its enum name.
 */
package app.core;

public enum AesEaxVariant {
    ID_PREFIX("TINK"),
    LEGACY_ID_PREFIX("CRUNCHY"),
    NO_PREFIX("NO_PREFIX");

    public final String label;

    AesEaxVariant(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return this.label;
    }
}
