package app.core;

/**
 * Encodes what no other encoder takes.
 */
public interface FallbackEncoder extends Encoder {
}
