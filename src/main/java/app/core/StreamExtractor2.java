/*
 * Contract for an extractor over a byte input: header reading, chunk reading with a position
 * holder, seeking, track listing, a listener and release.
 */
package app.core;

import java.io.IOException;
import java.util.List;

public interface StreamExtractor2 {
    List getTracks();

    boolean readHeader(ByteStreamInput byteStreamReader) throws IOException;

    void release();

    void seek(long j, long j2);

    void setListener(ExtractorListener listener);

    int readChunk(ByteStreamInput byteStreamReader, PositionHolder seekPosition) throws IOException;
}
