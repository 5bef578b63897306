/*
 * Reads an InputStream in 8 KiB chunks into a growing buffer until read returns -1, then returns a
 * copy of the bytes. The stream is left open, and read errors propagate as IOException.
 */
package app.core;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a stream to its end.
 */
public final class StreamBytes {
    private StreamBytes() {
    }

    public static byte[] readAll(InputStream stream) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = stream.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
