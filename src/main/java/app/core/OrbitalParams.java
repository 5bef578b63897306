/*
 * Read-only accessors for a set of orbital elements plus epoch and mean motion, all as doubles.
 */
package app.core;

public interface OrbitalParams {
    double getSemiMajorAxis();

    double getEccentricity();

    double getInclination();

    double getNode();

    double getArgPeriapsis();

    double getMeanAnomaly();

    double getEpoch();

    double getMeanMotion();
}
