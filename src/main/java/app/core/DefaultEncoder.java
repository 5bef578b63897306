package app.core;

import java.io.IOException;

/**
 * Refuses every value: no encoder is registered for its type.
 */
public final class DefaultEncoder implements FallbackEncoder {
    @Override
    public void encode(Object value, Object writer) throws IOException {
        throw new IOException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
    }
}
