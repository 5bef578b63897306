package app.core;

/**
 * A body that others orbit.
 */
public interface CentralBody extends CelestialBody5 {
}
