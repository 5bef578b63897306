package app.core;

import java.util.List;

/**
 * The moons of a planet as seen from the Earth (kind 1 the Earth's Moon, 4 Jupiter's, 8
 * Saturn's): each moon's place in the planet's sky frame, x to the west, y to the celestial north
 * and z away from the observer, in radii of the planet. The Earth's Moon is shown from above the
 * ecliptic instead. A model made with an angle is a status: the position angle of the planet's
 * north pole (radians), by which the view is turned.
 */
public class OrbitModel implements MoonModel {
    public final int kind;
    public final int option;
    public final Planet planet;
    public final double angle;

    public OrbitModel(int kind, int option) {
        this(kind == 1 ? Planet.EARTH : kind == 4 ? Planet.JUPITER : Planet.SATURN, option, kind);
    }

    public OrbitModel(Planet planet, int option) {
        this(planet, option, 0);
    }

    private OrbitModel(Planet planet, int option, int kind) {
        this.kind = kind;
        this.option = option;
        this.planet = planet;
        this.angle = 0.0;
    }

    public OrbitModel(double angle) {
        this.kind = 0;
        this.option = 0;
        this.planet = null;
        this.angle = angle;
    }

    public final double getAngle() {
        return this.angle;
    }

    public final List moons() {
        return this.planet.getMoons();
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public final Planet getCache() {
        return this.planet;
    }

    @Override
    public final int size() {
        return moons().size();
    }

    @Override
    public final Body2 getEntry(int i) {
        return (Body2) moons().get(i);
    }

    @Override
    public final int indexOf(Body2 body) {
        return moons().indexOf(body);
    }

    /**
     * Right ascension and declination (degrees) of the planet's north pole, ICRF, as in the
     * rotation elements of PlanetDrawable.
     */
    public static double[] pole(Planet planet, double T) {
        switch (planet) {
            case MARS:
                return new double[]{317.681 - 0.108 * T, 52.886 - 0.061 * T};
            case JUPITER:
                return new double[]{268.05 - 0.009 * T, 64.49 + 0.003 * T};
            case SATURN:
                return new double[]{40.589 - 0.036 * T, 83.537 - 0.004 * T};
            case URANUS:
                return new double[]{257.311, -15.175};
            case NEPTUNE: {
                double n = Math.toRadians(357.85 + 52.316 * T);
                return new double[]{299.36 + 0.7 * Math.sin(n), 43.46 - 0.51 * Math.cos(n)};
            }
            case PLUTO:
                return new double[]{313.02, 9.09};
            default:
                return new double[]{0.0 - 0.641 * T, 90.0 - 0.557 * T};
        }
    }

    /**
     * Rows: the node of the planet's equator on the ICRF equator, its 90° point and the pole.
     */
    public static RotationMatrix equatorFrame(Planet planet, double T) {
        double[] p = pole(planet, T);
        double ra = Math.toRadians(p[0]);
        double dec = Math.toRadians(p[1]);
        OrbitalState x = new OrbitalState(-Math.sin(ra), Math.cos(ra), 0.0);
        OrbitalState z = new OrbitalState(Math.cos(dec) * Math.cos(ra), Math.cos(dec) * Math.sin(ra), Math.sin(dec));
        return new RotationMatrix(x, z.cross(x), z);
    }

    public final double radiusAu() {
        Number radius = this.planet.getNumber("radiusInKm");
        return (radius == null ? 6371.0 : radius.doubleValue()) / 1.495978707E8;
    }

    /**
     * The planet's geocentric place, ICRF equatorial, AU.
     */
    public final OrbitalState planetPlace(double T) {
        OrbitalState earth = PositionQuery.heliocentric(Planet.EARTH, T);
        OrbitalState helio = PositionQuery.heliocentric(this.planet, T);
        OrbitalState geo = helio.subtract(earth);
        double lightTime = geo.length() / 173.14463361669203 / 36525.0;
        geo = PositionQuery.heliocentric(this.planet, T - lightTime).subtract(earth);
        return RotationMatrix.rotationX(-Nutation.meanObliquity(0.0)).apply(geo);
    }

    /**
     * Moon i's place relative to the planet at T, ICRF equatorial (for the Earth: ecliptic), AU.
     */
    public final OrbitalState moonPlace(int i, BodyContext context, double T) {
        if (this.planet == Planet.EARTH) {
            OrbitalState moon = Coordinates.getMoonPosition(T);
            return moon.divide(1.495978707E8);
        }
        CelestialBody4 orbit = getEntry(i).getPosition(context);
        return equatorFrame(this.planet, T).transpose().apply(orbit.positionAt(T));
    }

    /**
     * place (relative to the planet) in the sky frame, in planet radii.
     */
    public final double[] toSky(OrbitalState place, OrbitalState planetPlace) {
        double r = radiusAu();
        if (this.planet == Planet.EARTH) {
            return new double[]{place.x / r, place.y / r, -place.z / r};
        }
        OrbitalState sight = planetPlace.unit();
        OrbitalState east = new OrbitalState(0.0, 0.0, 1.0).cross(sight).unit();
        OrbitalState north = sight.cross(east);
        return new double[]{-place.dot(east) / r, place.dot(north) / r, place.dot(sight) / r};
    }

    @Override
    public final OrbitalState getRange(int i, BodyContext context) {
        double[] p = computeMatrix(context)[i];
        return new OrbitalState(p[0], p[1], p[2]);
    }

    @Override
    public final double[][] computeMatrix(BodyContext context) {
        double T = context.julianCenturies();
        OrbitalState planetPlace = this.planet == Planet.EARTH ? null : planetPlace(T);
        int n = size();
        double[][] result = new double[n][];
        for (int i = 0; i < n; i++) {
            result[i] = toSky(moonPlace(i, context, T), planetPlace);
        }
        return result;
    }

    /**
     * count places of moon index spread over one period from context, with the planet's
     * direction of context.
     */
    @Override
    public final double[][] computeGrid(BodyContext context, int index, int count) {
        double T = context.julianCenturies();
        OrbitalState planetPlace = this.planet == Planet.EARTH ? null : planetPlace(T);
        double period = this.planet == Planet.EARTH ? 27.321582 : getEntry(index).getPosition(context).periodDays();
        double[][] result = new double[count][];
        for (int k = 0; k < count; k++) {
            double t = T + period * k / count / 36525.0;
            result[k] = toSky(moonPlace(index, context, t), planetPlace);
        }
        return result;
    }

    /**
     * Saturn's rings as seen now; the other planets have none.
     */
    @Override
    public final SkyPosition getSummary(BodyContext context) {
        return this.planet == Planet.SATURN ? new SkyPosition(context) : null;
    }

    /**
     * The position angle of the planet's north pole as seen from the Earth.
     */
    @Override
    public final OrbitModel getStatus(BodyContext context) {
        if (this.planet == Planet.EARTH) {
            return new OrbitModel(0.0);
        }
        double T = context.julianCenturies();
        OrbitalState place = planetPlace(T);
        double[] p = pole(this.planet, T);
        double a0 = Math.toRadians(p[0]);
        double d0 = Math.toRadians(p[1]);
        double a = place.longitude;
        double d = place.latitude;
        return new OrbitModel(Math.atan2(Math.cos(d0) * Math.sin(a0 - a),
                Math.sin(d0) * Math.cos(d) - Math.cos(d0) * Math.sin(d) * Math.cos(a0 - a)));
    }
}
