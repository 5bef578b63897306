package app.core;

/**
 * The verifier a message's field info names for one of its enum fields.
 */
public final class ValueVerifier {
    public static final ValueVerifier verifier = new ValueVerifier();
}
