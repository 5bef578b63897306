package app.core;

/**
 * A key and its value, put into a bundle.
 */
public final class BundleEntry {
    public final Object first;
    public final Object second;

    public BundleEntry(String key, Object value) {
        this.first = key;
        this.second = value;
    }
}
