/*
 * Marker interface that adds no members to BaseSource.
 */
package app.core;

public interface PositionSource extends BaseSource {
}
