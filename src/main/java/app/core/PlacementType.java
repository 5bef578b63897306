package app.core;

/**
 * The kind of a placed body, as the eclipse types name it.
 */
public interface PlacementType {
}
