/*
 * Names a wire encoding and compares by that name alone, so two instances with the same name are
 * equal and hash alike.
 */
package app.core;

/**
 * A named wire encoding; equal when the names are.
 */
public final class EncodingSpec {
    public final String name;

    public EncodingSpec(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof EncodingSpec && ((EncodingSpec) o).name.equals(this.name);
    }

    @Override
    public int hashCode() {
        return this.name.hashCode();
    }

    @Override
    public String toString() {
        return "Encoding{name=\"" + this.name + "\"}";
    }
}
