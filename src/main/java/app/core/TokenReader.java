package app.core;

import java.io.IOException;
import java.io.PushbackReader;
import java.io.Reader;

/** Reads characters for a parser, one at a time, with one character of look-ahead. */
public final class TokenReader {
    public final PushbackReader reader;

    public TokenReader(Reader reader) {
        this.reader = new PushbackReader(reader);
    }

    /** The next character, or -1 at the end. */
    public final int read() throws IOException {
        return this.reader.read();
    }

    public final int peek() throws IOException {
        int c = this.reader.read();
        if (c >= 0) {
            this.reader.unread(c);
        }
        return c;
    }
}
