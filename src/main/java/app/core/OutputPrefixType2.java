/*
 * Named output-prefix constants that, when applied, write their name into a keyset builder.
 */
package app.core;

public final class OutputPrefixType2 implements PrefixedKey {
    public static final OutputPrefixType2 CRUNCHY_TYPE = new OutputPrefixType2("CRUNCHY", 0);
    public static final OutputPrefixType2 NO_PREFIX_TYPE = new OutputPrefixType2("NO_PREFIX", 0);
    public static final OutputPrefixType2 TINK_TYPE = new OutputPrefixType2("TINK", 0);
    public final String name;
    public final int tag;

    public OutputPrefixType2(String str, int i) {
        this.tag = i;
        this.name = str;
    }

    @Override
    public String toString() {
        // Every constant here uses tag 0, so toString returns the name, for example "TINK"; any
        // other tag falls back to the default Object text.
        switch (this.tag) {
            case 0:
                return this.name;
            default:
                return super.toString();
        }
    }

    @Override // app.core.PrefixedKey
    public void applyTo(Object obj) {
        ((KeysetBuilder) obj).setPrefixName(this.name);
    }
}
