package app.core;

import java.io.IOException;

/**
 * A value could not be encoded.
 */
public final class EncodingException extends IOException {
    public EncodingException(String message) {
        super(message);
    }

    public EncodingException(String message, Throwable cause) {
        super(message, cause);
    }
}
