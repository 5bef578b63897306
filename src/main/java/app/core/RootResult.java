package app.core;

/**
 * The result of a root search: the best argument found and whether it met the tolerance.
 */
public final class RootResult {
    public final Object value;
    public final boolean found;

    public RootResult(Object value, boolean found) {
        this.value = value;
        this.found = found;
    }
}
