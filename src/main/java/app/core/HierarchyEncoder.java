package app.core;

/**
 * Encodes the values of a type and its subtypes.
 */
public interface HierarchyEncoder extends Encoder {
}
