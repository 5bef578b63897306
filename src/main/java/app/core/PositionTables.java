package app.core;

/**
 * Places looked up by time (Julian centuries of TT from J2000.0).
 */
public final class PositionTables {
    private PositionTables() {
    }

    /**
     * The Sun's geocentric place on the ecliptic of J2000.0 in AU: added to a heliocentric place
     * it gives the geocentric one.
     */
    public static OrbitalState getEquatorialHDRad(double time) {
        return EphemerisProvider.vectorAt(time);
    }
}
