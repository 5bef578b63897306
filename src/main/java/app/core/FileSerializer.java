/*
 * Contract for a value type that can be created with defaults, read from a file input stream, and
 * written to a file output stream.
 */
package app.core;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public interface FileSerializer {
   Object createDefault();

   Object readFrom(FileInputStream input);

   void writeTo(Object value, FileOutputStream output) throws IOException;
}
