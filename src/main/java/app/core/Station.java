package app.core;

/**
 * The crewed space stations shown on the stations screen, each with its NORAD catalogue number
 * (the key of its element set in the TLE list).
 */
public enum Station {
    ISS, TIANGONG;

    public static final Integer[] ids = {25544, 48274};
    public static final String[] names = {"ISS", "Tiangong"};

    /** Julian day (UTC) of an instant. */
    public static double julianDay(final BodyContext time) {
        return time.toUtc().julianDay;
    }

    /**
     * Sub-station point and height at the given time, propagated with SGP4 from the station's
     * element set: longitude and latitude in radians, the distance from the Earth's centre in AU
     * (mean Earth radius plus height).
     */
    public static StationState stateAt(final CelestialBody4 station, final BodyContext time) {
        final SatelliteData data = (SatelliteData) station.elements;
        final double[] g = data.geodetic(julianDay(time));
        final double distance = (6371.000785 + g[2]) / 149597870.7;
        return new StationState(time, OrbitalState.fromSpherical(g[1], g[0], distance), g[2]);
    }

    public static Wrapper positionOf(final CelestialBody4 station, final BodyContext time) {
        return new Wrapper(stateAt(station, time).position);
    }

    @Override
    public final String toString() {
        return names[ordinal()];
    }
}
