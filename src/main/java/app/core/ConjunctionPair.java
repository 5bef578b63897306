package app.core;

/**
 * A conjunction in ecliptic longitude of two bodies seen from the Earth: the instant (center), the
 * geocentric ecliptic places of date of the second body (position) and of the first
 * (referencePosition), longitude and latitude in radians, distance in AU.
 */
public final class ConjunctionPair implements Comparable<ConjunctionPair> {

    public final BodyContext center;
    public final CelestialBody5 firstBody;
    public final CelestialBody5 secondBody;
    public final OrbitalState position;
    public final OrbitalState referencePosition;

    public ConjunctionPair(BodyContext center, CelestialBody5 firstBody, CelestialBody5 secondBody,
                           OrbitalState referencePosition, OrbitalState position) {
        this.center = center;
        this.firstBody = firstBody;
        this.secondBody = secondBody;
        this.referencePosition = referencePosition;
        this.position = position;
    }

    /** Separation in latitude in degrees; positive when the first body is south of the second. */
    public final double separationDegrees() {
        return Math.toDegrees(position.latitude - referencePosition.latitude);
    }

    @Override
    public int compareTo(ConjunctionPair other) {
        return Double.compare(center.julianCenturies(), other.center.julianCenturies());
    }
}
