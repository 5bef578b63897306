package app.core;

import java.io.IOException;

/**
 * Writes a value to a writer (an EncoderContext, a JsonEncoder or a stream of the caller's).
 */
public interface Encoder {
    void encode(Object value, Object writer) throws IOException;
}
