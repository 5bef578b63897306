package app.core;

/**
 * A map provider that waits for its Google map; the map-ready callback hands the map to it.
 */
public interface MapReadyListener {
}
