package app.core;

/**
 * The Sun seen from a place (longitude, latitude in degrees) at an instant. Positions are the
 * Sun's geocentric right ascension and declination of date with its distance in AU.
 */
public final class SolarObserver extends AbstractObserver {
    public final int kind;

    public SolarObserver(double longitude, double latitude, int kind, BodyContext time) {
        super(time, longitude, latitude);
        this.kind = kind;
    }

    @Override
    public final CelestialBody5 getBody() {
        return Sun.THE_INSTANCE;
    }

    /**
     * Apparent place (aberration and nutation) when reduced, else the geometric place.
     */
    @Override
    public final OrbitalState getPositionAt(double time, boolean reduced) {
        return reduced ? Coordinates.getSunTopocentric(time) : Coordinates.getSunEquatorial(time);
    }

    @Override
    public final OrbitalState computePosition(double time) {
        return Coordinates.getSunEquatorial(time);
    }

    /**
     * From the Sun's radius of 696342 km.
     */
    @Override
    public final double getAngularDiameter() {
        return 2.0 * Math.atan(696342.0 / (getCachedObservedPosition().radius * 1.495978707E8));
    }

    @Override
    public final double getDistance() {
        return getCachedObservedPosition().radius;
    }

    @Override
    public final Double getMagnitude(BodyContext time) {
        return Double.valueOf(-26.74 + 5.0 * Math.log10(Coordinates.getSunPosition(time.julianCenturies()).radius));
    }

    /**
     * The Sun's passage through the meridian nearest to noon of the observer's day.
     */
    public final BodyContext getSolarNoon() {
        double time = this.body.startOfDay().julianCenturies() + 0.5 / 36525.0;
        for (int i = 0; i < 4; i++) {
            BodyContext instant = BodyContext.fromCenturies(time, true);
            OrbitalState sun = getPositionAt(time, true);
            double hourAngle = TimeUtil.siderealTime(instant, true) + this.longitudeRad - sun.longitude;
            hourAngle = AngleMath.wrap(hourAngle + Math.PI, 2.0 * Math.PI) - Math.PI;
            time -= hourAngle / (2.0 * Math.PI * 1.00273790935) / 36525.0;
        }
        return BodyContext.fromCenturies(time, true);
    }
}
