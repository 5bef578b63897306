package app.core;

/**
 * Maps one value to another.
 */
public interface ValueTransformer {
    Object transform(Object value);
}
