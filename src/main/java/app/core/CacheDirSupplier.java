package app.core;

import java.io.File;

/** Gives the directory a cache keeps its files in. */
public interface CacheDirSupplier {
    File getCacheDirFile();
}
