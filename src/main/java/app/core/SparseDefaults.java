package app.core;

/**
 * Marks an entry of a sparse array that holds no value.
 */
public final class SparseDefaults {

    public static final SparseDefaults INSTANCE = new SparseDefaults();

    private SparseDefaults() {
    }
}
