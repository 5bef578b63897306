package app.core;

import java.io.File;
import java.io.InputStream;

/**
 * A map file to import: its file name, its size in bytes (null when unknown) and the stream to read
 * it from.
 */
public final class MapInfo {
    public final String name;
    public final Long size;
    public final InputStream input;

    public MapInfo(String path, Long size, InputStream input) {
        this.name = new File(path).getName();
        this.size = size;
        this.input = input;
    }
}
