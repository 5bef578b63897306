package app.core;

/** Told when a database is created, upgraded or opened; version is its schema version. */
public abstract class OpenHelperCallback {
    public final int version;

    protected OpenHelperCallback(int version) {
        this.version = version;
    }
}
