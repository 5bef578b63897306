package app.core;

/** Work that may read the disk on the main thread. */
public interface DiskSupplier {
    Object get();
}
