/*
 * Value type naming an encoding; equality and hashing go by the name alone.
 */
package app.core;

public final class Encoding {

    public Encoding(final String name) {
        super();

        // Rejecting null here lets equals and hashCode dereference name without checks.
        if (name == null) {
            throw new NullPointerException("name is null");
        }
        this.name = name;
    }

    public final boolean equals(final Object that) {
        if (this == that) return true;
        if (! (that instanceof Encoding)) return false;

        return this.name.equals(((Encoding) that).name);
    }

    public final int hashCode() {
        // Equal names always give equal hashes, matching equals.
        return this.name.hashCode() ^ 1_000_003;
    }

    public final String toString() {
        return "Encoding{"
            + "name=\"" + this.name + '\"'
            + '}';
    }


    public final String name;
}
