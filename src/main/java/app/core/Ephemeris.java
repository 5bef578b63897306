package app.core;

/**
 * A body as seen by an observer at one place and instant (see AbstractObserver). Times are the
 * engine's Julian centuries of TT from J2000.0; positions are geocentric right ascension and
 * declination of date with the distance (AU, or km for the Moon). As with CelestialBody5, each
 * value has several method names and an implementation overrides one of them.
 */
public interface Ephemeris extends CelestialBody5 {
    /**
     * The Earth's and Saturn's heliocentric positions (ecliptic and equinox of date, AU) at a
     * Julian day of TT, as AngleInfo.observer and AngleInfo.body.
     */
    static AngleInfo framesAt(double julianDay) {
        double T = (julianDay - 2451545.0) / 36525.0;
        BodyContext time = BodyContext.fromJulianDay(julianDay, true);
        OrbitalState earth = Planet.EARTH.getOrbitalElements(time).eclipticOfDate(T);
        OrbitalState saturn = Planet.SATURN.getOrbitalElements(time).eclipticOfDate(T);
        return new AngleInfo(earth, saturn);
    }

    /**
     * Apparent place at time; reduced (light time, aberration, nutation) when asked.
     */
    default OrbitalState getPositionAt(double time, boolean reduced) {
        return positionAt(time, reduced);
    }

    default OrbitalState positionAt(double time, boolean reduced) {
        return getPositionAt(time, reduced);
    }

    /**
     * Apparent diameter in radians.
     */
    default double getAngularDiameter() {
        return getRadiusInAu();
    }

    default double getRadiusInAu() {
        return getAngularDiameter();
    }

    /**
     * The body this observer looks at.
     */
    default CelestialBody5 getBody() {
        return getBodyModel();
    }

    default CelestialBody5 getBodyModel() {
        return getConfig();
    }

    default CelestialBody5 getConfig() {
        return getBody();
    }

    @Override
    default String getName() {
        return getBody().getName();
    }

    /**
     * Distance from the Earth's centre.
     */
    @Override
    default double getDistance() {
        return getPeriod();
    }

    default double getPeriod() {
        return getDistance();
    }

    /**
     * Apparent visual magnitude, or null.
     */
    default Double getMagnitude(BodyContext context) {
        return computeMagnitude(context);
    }

    default Double computeMagnitude(BodyContext context) {
        return getMagnitude(context);
    }
}
