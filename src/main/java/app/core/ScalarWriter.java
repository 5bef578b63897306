package app.core;

import java.io.IOException;

/** Writes single values of an encoded object. */
public interface ScalarWriter {
    ScalarWriter writeString(String value) throws IOException;

    ScalarWriter writeBoolean(boolean value) throws IOException;
}
