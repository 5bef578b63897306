package app.core;

/** Runs work in the background and returns what it produced. */
public interface SupplierSource {
    Object runBackgroundTask();
}
