/*
 * Declares an empty interface that adds no methods, only a type.
 */
package app.core;

public interface Marker6{ }
