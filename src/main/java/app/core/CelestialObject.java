package app.core;

/**
 * A moon that can also be looked at from a place on the Earth.
 */
public interface CelestialObject extends GeoLookup, Body2 {
}
