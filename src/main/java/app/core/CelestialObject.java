package app.core;

/**
 * A body with an orbit that can also be looked at from a place on the Earth.
 */
public interface CelestialObject extends GeoLookup, OrbitTarget {
    int ordinal();

    /**
     * Sidereal period of the orbit in days.
     */
    default double getOrbitalPeriodInDays() {
        CelestialBody4 orbit = getPosition(EphemerisProvider.getInstance().currentContext());
        return orbit == null ? Double.NaN : orbit.periodDays();
    }
}
