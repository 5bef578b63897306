package app.core;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Reads a value from a file and writes it back.
 */
public interface ByteSerializer {
    Object readFrom(FileInputStream stream) throws IOException;

    void writeTo(Object value, FileOutputStream stream) throws IOException;
}
