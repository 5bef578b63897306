package app.core;

/**
 * Chooses among the decoders of a format; DEFAULT takes them as the platform lists them.
 */
public final class CodecSelector {
    public static final CodecSelector DEFAULT = new CodecSelector();
}
