package app.core;

/**
 * One eclipse found by EclipseSearch: its kind, the time of greatest eclipse, gamma, u and the
 * magnitudes. For a solar eclipse the details dialog adds the contact calculator and the local
 * circumstances.
 */
public class EclipseResult {
    public final EclipseKind kind;
    public final EclipseType type;
    /** Greatest eclipse as Julian days in dynamical time and in UT. */
    public final double jdTd;
    public final double jdUt;
    /** Least distance of the shadow axis from the Earth's centre, in Earth radii. */
    public final double gamma;
    /** Radius of the umbral cone in the fundamental plane, in Earth radii. */
    public final double u;
    /** Solar: magnitude at greatest eclipse; lunar: umbral magnitude. */
    public final double magnitude;
    /** Lunar: penumbral magnitude. */
    public final double penumbralMagnitude;
    /** Lunar: P1, U1, U2, greatest, U3, U4, P4 as Julian days (UT), NaN where a phase is missing. */
    public final double[] contacts;

    public EclipseCalculator calculator = null;
    public EclipticState localState = null;

    public EclipseResult(EclipseKind kind, EclipseType type, double jdTd, double jdUt, double gamma, double u,
                         double magnitude, double penumbralMagnitude, double[] contacts) {
        this.kind = kind;
        this.type = type;
        this.jdTd = jdTd;
        this.jdUt = jdUt;
        this.gamma = gamma;
        this.u = u;
        this.magnitude = magnitude;
        this.penumbralMagnitude = penumbralMagnitude;
        this.contacts = contacts;
    }

    /** Milliseconds since 1970 of the greatest eclipse. */
    public final long getMillis() {
        return Math.round((jdUt - 2440587.5) * 86400000.0);
    }

    /** Mean anomaly of the Sun in radians at t, Julian centuries of TT (BodyContext.getJulianDay). */
    public static double meanAnomaly(final double t) {
        return SatelliteData.mod2pi(Math.toRadians(357.52911 + 35999.05029 * t - 0.0001537 * t * t));
    }

    /** Geometric ecliptic longitude of the Sun in radians at t, Julian centuries of TT. */
    public static double eclipticLongitude(final double t) {
        final double m = 357.52911 + 35999.05029 * t - 0.0001537 * t * t;
        final double c = (1.914602 - 0.004817 * t) * EclipseSearch.sin(m)
                + (0.019993 - 0.000101 * t) * EclipseSearch.sin(2 * m) + 0.000289 * EclipseSearch.sin(3 * m);
        return SatelliteData.mod2pi(Math.toRadians(280.46646 + 36000.76983 * t + 0.0003032 * t * t + c));
    }
}
