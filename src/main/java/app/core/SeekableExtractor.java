/*
 * Contract for reading from a byte stream input, seeking to a position, and producing a seek map.
 */
package app.core;

import java.io.IOException;

public interface SeekableExtractor {
   long read(ByteStreamInput input) throws IOException;

   void seek(long position);

   PlaybackSource createSeekMap();
}
