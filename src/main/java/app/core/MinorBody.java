package app.core;

/**
 * A body orbiting a star that the planetary system views draw: a planet of the Sun or an
 * exoplanet.
 */
public interface MinorBody extends CelestialBody2, OrbitTarget {

    /** The orbit at an instant. */
    default CelestialBody4 computeState(BodyContext context) {
        return getPosition(context);
    }
}
