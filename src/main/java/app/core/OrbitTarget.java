package app.core;

/**
 * A body with an orbit around a central body.
 */
public interface OrbitTarget extends CelestialBody5 {
}
