/*
 * Empty marker interface that adds no methods to the types implementing it.
 */
package app.core;

public interface SerializableMarker {
}
