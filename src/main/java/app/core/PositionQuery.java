package app.core;

/**
 * A planet seen from a place (longitude, latitude in degrees) at an instant. computePosition is
 * the planet's heliocentric place (ecliptic of J2000.0, AU); the observed place is geocentric
 * right ascension and declination of date, corrected for light time. For the Earth the observed
 * body is the Sun.
 */
public final class PositionQuery extends AbstractObserver {
    public final Planet planet;
    public final BodyContext context;
    public final int kind;

    public PositionQuery(Planet planet, BodyContext context, double longitude, double latitude, int kind) {
        super(context, longitude, latitude);
        this.planet = planet;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final CelestialBody5 getBody() {
        return this.planet;
    }

    public static OrbitalState heliocentric(Planet planet, double time) {
        return planet.getOrbitalElements(EphemerisProvider.getInstance().contextFor(time, true)).positionAt(time);
    }

    /**
     * Geocentric place on the ecliptic of J2000.0 (AU), the planet taken when its light left it.
     */
    public final OrbitalState geocentric(double time) {
        OrbitalState earth = heliocentric(Planet.EARTH, time);
        if (this.planet == Planet.EARTH) {
            return earth.scale(-1.0);
        }
        OrbitalState geo = heliocentric(this.planet, time).subtract(earth);
        for (int i = 0; i < 2; i++) {
            double lightTime = geo.length() / 173.14463361669203 / 36525.0;
            geo = heliocentric(this.planet, time - lightTime).subtract(earth);
        }
        return geo;
    }

    @Override
    public final OrbitalState computePosition(double time) {
        return heliocentric(this.planet, time);
    }

    @Override
    public final OrbitalState getPositionAt(double time, boolean reduced) {
        OrbitalState geo = reduced || this.planet == Planet.EARTH ? geocentric(time) : heliocentric(this.planet, time).subtract(heliocentric(Planet.EARTH, time));
        return CelestialBody4.toEquatorialOfDate(geo, time);
    }

    public final OrbitalState equatorialPosition() {
        return getCachedObservedPosition();
    }

    /**
     * The hour angle (longitude) and declination (latitude) of the planet at the place.
     */
    public final OrbitalState hourAnglePosition() {
        OrbitalState place = getCachedObservedPosition();
        double hourAngle = TimeUtil.siderealTime(this.body, true) + this.longitudeRad - place.longitude;
        return OrbitalState.fromSpherical(AngleMath.wrap(hourAngle + Math.PI, 2.0 * Math.PI) - Math.PI, place.latitude, place.radius);
    }

    public final double radiusKm() {
        if (this.planet == Planet.EARTH) {
            return 696342.0;
        }
        Number radius = this.planet.getNumber("radiusInKm");
        return radius == null ? 0.0 : radius.doubleValue();
    }

    @Override
    public final double getAngularDiameter() {
        return 2.0 * Math.atan(radiusKm() / (getCachedObservedPosition().radius * 1.495978707E8));
    }

    @Override
    public final double getDistance() {
        return getCachedObservedPosition().radius;
    }

    /**
     * Phase angle at the planet (radians), between the directions to the Sun and to the Earth.
     */
    public final double phaseAngle(double time) {
        OrbitalState helio = heliocentric(this.planet, time);
        OrbitalState geo = geocentric(time);
        double cos = helio.dot(geo) / (helio.length() * geo.length());
        return Math.acos(Math.max(-1.0, Math.min(1.0, cos)));
    }

    /**
     * The dark side of the disc: longitude is the position angle of the bright limb, latitude the
     * phase angle (both in degrees) and magnitude the lit fraction of the disc.
     */
    public final Sample shading() {
        double time = this.body.julianCenturies();
        double phase = phaseAngle(time);
        OrbitalState planetPlace = getCachedObservedPosition();
        OrbitalState sunPlace = Coordinates.getSunTopocentric(time);
        double d = sunPlace.longitude - planetPlace.longitude;
        double limb = Math.atan2(Math.cos(sunPlace.latitude) * Math.sin(d),
                Math.sin(sunPlace.latitude) * Math.cos(planetPlace.latitude) - Math.cos(sunPlace.latitude) * Math.sin(planetPlace.latitude) * Math.cos(d));
        return new Sample(Math.toDegrees(AngleMath.wrap(limb, 2.0 * Math.PI)), Math.toDegrees(phase), (1.0 + Math.cos(phase)) / 2.0);
    }

    /**
     * Visual magnitude (Astronomical Almanac 1984 expressions, Saturn without its rings).
     */
    @Override
    public final Double getMagnitude(BodyContext time) {
        double t = time.julianCenturies();
        if (this.planet == Planet.EARTH) {
            return Double.valueOf(-26.74 + 5.0 * Math.log10(geocentric(t).length()));
        }
        double r = heliocentric(this.planet, t).length();
        double delta = geocentric(t).length();
        double i = Math.toDegrees(phaseAngle(t));
        double base = 5.0 * Math.log10(r * delta);
        switch (this.planet) {
            case MERCURY:
                return Double.valueOf(-0.42 + base + 0.0380 * i - 0.000273 * i * i + 0.000002 * i * i * i);
            case VENUS:
                return Double.valueOf(-4.40 + base + 0.0009 * i + 0.000239 * i * i - 0.00000065 * i * i * i);
            case MARS:
                return Double.valueOf(-1.52 + base + 0.016 * i);
            case JUPITER:
                return Double.valueOf(-9.40 + base + 0.005 * i);
            case SATURN:
                return Double.valueOf(-8.88 + base);
            case URANUS:
                return Double.valueOf(-7.19 + base);
            case NEPTUNE:
                return Double.valueOf(-6.87 + base);
            default:
                return Double.valueOf(-1.00 + base);
        }
    }
}
