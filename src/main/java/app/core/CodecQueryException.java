package app.core;

/**
 * The decoders of a format could not be listed.
 */
public final class CodecQueryException extends Exception {
    public CodecQueryException(Throwable cause) {
        super("Failed to query underlying media codecs", cause);
    }
}
