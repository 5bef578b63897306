/*
 * Holds one key and one value and writes them into a KeysetBuilder when applied; the no-argument
 * constructor leaves both null.
 */
package app.core;

public final class KeyValueWriter implements PrefixedKey {

    public KeyValueWriter() {}

    public KeyValueWriter(final String key, final String value) {
        super();

        this.key   = key;
        this.value = value;
    }

    @Override
    public void apply(final Object t) {
        ((KeysetBuilder) t).put(this.key, this.value);
    }

    public String key;
    public String value;
}
