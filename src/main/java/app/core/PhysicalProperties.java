package app.core;

/**
 * A body whose size, mass and rotation are in its table of properties.
 */
public interface PhysicalProperties extends CelestialBody5 {
}
