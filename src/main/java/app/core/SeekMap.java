package app.core;

import java.io.IOException;

/**
 * Finds where in a stream a time lies.
 */
public interface SeekMap {
    SeekResult seek(ByteStreamInput input, long targetTime) throws IOException;

    void resetBuffer();
}
