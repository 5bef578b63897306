package app.core;

/**
 * The size and shape of an orbit as the body info screen shows them: semi-major axis (AU),
 * eccentricity, inclination (degrees) and the second argument of its position calls.
 */
public interface DistanceRange {
    double getAxisLength();

    double getSemiMajorAxis();

    double getMeanMotion();

    double getMeanAnomaly();
}
