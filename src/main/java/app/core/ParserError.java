package app.core;

import java.io.IOException;

/**
 * Media that cannot be parsed: malformed, or of a kind not supported.
 */
public final class ParserError extends IOException {
    public final boolean malformed;

    public ParserError(String message, Throwable cause, boolean malformed) {
        super(message, cause);
        this.malformed = malformed;
    }

    public static ParserError createMalformed(Throwable cause, String message) {
        return new ParserError(message, cause, true);
    }

    public static ParserError createUnsupported(String message) {
        return new ParserError(message, null, false);
    }
}
