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
        return CelestialBody5.alias(this, "getPositionAt", () -> positionAt(time, reduced), () -> null);
    }

    /** The observed (reduced) place at time in Julian centuries of TT. */
    default OrbitalState positionAt(double time) {
        return getPositionAt(time, true);
    }

    default OrbitalState positionAt(double time, boolean reduced) {
        return CelestialBody5.alias(this, "positionAt", () -> getPositionAt(time, reduced), () -> null);
    }

    /**
     * Apparent diameter in radians.
     */
    default double getAngularDiameter() {
        return CelestialBody5.alias(this, "getAngularDiameter", this::getRadiusInAu, () -> 0.0);
    }

    default double getRadiusInAu() {
        return CelestialBody5.alias(this, "getRadiusInAu", this::getAngularDiameter, () -> 0.0);
    }

    /**
     * The body this observer looks at.
     */
    default CelestialBody5 getBody() {
        return CelestialBody5.alias(this, "getBody", this::getBodyModel, () -> null);
    }

    default CelestialBody5 getBodyModel() {
        return CelestialBody5.alias(this, "getBodyModel", this::getConfig, () -> null);
    }

    default CelestialBody5 getConfig() {
        return CelestialBody5.alias(this, "getConfig", this::getBody, () -> null);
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
        return CelestialBody5.alias(this, "getDistance", this::getPeriod, () -> Double.NaN);
    }

    default double getPeriod() {
        return CelestialBody5.alias(this, "getPeriod", this::getDistance, () -> Double.NaN);
    }

    /**
     * Apparent visual magnitude, or null.
     */
    default Double getMagnitude(BodyContext context) {
        return CelestialBody5.alias(this, "getMagnitude(context)", () -> computeMagnitude(context), () -> null);
    }

    default Double computeMagnitude(BodyContext context) {
        return CelestialBody5.alias(this, "computeMagnitude", () -> getMagnitude(context), () -> null);
    }

    /**
     * The observed place with the right ascension replaced by the local hour angle, in (-π, π]
     * (west of the meridian positive); declination and distance are kept.
     */
    default OrbitalState getReferencePosition() {
        if (!(this instanceof AbstractObserver)) {
            return null;
        }
        AbstractObserver observer = (AbstractObserver) this;
        OrbitalState place = observer.getCachedObservedPosition();
        double hourAngle = TimeUtil.siderealTime(observer.body, true) + observer.longitudeRad - place.longitude;
        return OrbitalState.fromSpherical(AngleMath.wrap(hourAngle + Math.PI, 2.0 * Math.PI) - Math.PI, place.latitude, place.radius);
    }
}
