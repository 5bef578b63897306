package app.core;

/**
 * An orbit: mean elements around a central body, moved on by Kepler's equation. Positions are
 * relative to the central body on the ecliptic and equinox of J2000.0 in AU, velocities in AU
 * per day; times are Julian centuries of TT from J2000.0. orbit and model are this orbit itself,
 * under the names the callers use.
 */
public final class CelestialBody4 {
    /**
     * GM of the Sun in AU³/day².
     */
    public static final double SUN_GM = 2.9591220828559115E-4;

    public final DistanceRange elements;
    public final DistanceRange distanceRange;
    public final CelestialBody2 center;
    public final CelestialBody4 orbit;
    public final CelestialBody4 model;

    public CelestialBody4(DistanceRange elements, CelestialBody2 center) {
        this.elements = elements;
        this.distanceRange = elements;
        this.center = center;
        this.orbit = this;
        this.model = this;
    }

    public final Elements params() {
        return (Elements) this.elements;
    }

    /**
     * GM of the central body in AU³/day², from its mass in kg.
     */
    public final double gravitationalParameter() {
        if (this.center == null || this.center == Sun.THE_INSTANCE) {
            return SUN_GM;
        }
        double mass = this.center.getMass();
        if (Double.isNaN(mass) || mass <= 0.0) {
            return SUN_GM;
        }
        return mass * 6.67384E-11 * 86400.0 * 86400.0 / 3.3479289758107494E33;
    }

    public final double semiMajorAxis() {
        return this.elements.getAxisLength();
    }

    public final double getDistance() {
        return semiMajorAxis();
    }

    public final double getScale() {
        return semiMajorAxis();
    }

    /**
     * Apoapsis distance a(1 + e) in AU.
     */
    public final double getOuterDistance() {
        return semiMajorAxis() * (1.0 + this.elements.getSemiMajorAxis());
    }

    public final double evaluate() {
        return semiMajorAxis();
    }

    /**
     * Orbital period in days.
     */
    public final double periodDays() {
        return 360.0 / (params().getNode() / 36525.0);
    }

    /**
     * Mean motion in degrees per Julian century (the planetary system view divides it by the
     * seconds of a century and by 360 to get revolutions per second).
     */
    public final double getPeriod() {
        return params().getNode();
    }

    public final double computePeriod() {
        return periodDays();
    }

    /**
     * Periapsis distance a(1 − e) in AU.
     */
    public final double computeRadius() {
        Elements e = params();
        return e.getMeanAnomaly() * (1.0 - e.getSemiMajorAxis());
    }

    /**
     * Position and velocity at time. The node is moved on by 1.397° per century of equinox, which
     * refers the orbit to the equinox equinox centuries after J2000.0 (0 keeps J2000.0).
     */
    public final OrbitalState[] computePositions(double time, double equinox) {
        Elements e = params();
        double a = e.getMeanAnomaly();
        double ecc = e.getSemiMajorAxis();
        double meanAnomaly = Math.toRadians(e.getInclination() + e.getNode() * (time - e.getArgPeriapsis()));
        double node = e.getEccentricity();
        double inclination = e.getMeanMotion();
        double perihelion = e.getEpoch();
        double E = OrbitMath.solveKepler(meanAnomaly, ecc);
        double cos = Math.cos(E);
        double sin = Math.sin(E);
        double root = Math.sqrt((1.0 + ecc) * (1.0 - ecc));
        double speed = Math.sqrt(gravitationalParameter() / a);
        double denominator = 1.0 - ecc * cos;
        OrbitalState position = new OrbitalState((cos - ecc) * a, a * root * sin, 0.0);
        OrbitalState velocity = new OrbitalState(-speed * sin / denominator, speed * root * cos / denominator, 0.0);
        RotationMatrix rotation = RotationMatrix.rotationZ(-Math.toRadians(1.397 * equinox + node))
                .times(RotationMatrix.rotationX(-Math.toRadians(inclination)))
                .times(RotationMatrix.rotationZ(-Math.toRadians(perihelion - node)));
        return new OrbitalState[]{rotation.apply(position), rotation.apply(velocity)};
    }

    public final OrbitalState[] computeStates(double time, double equinox) {
        return computePositions(time, equinox);
    }

    public final OrbitalState[] positionsAt(double time, double equinox) {
        return computePositions(time, equinox);
    }

    public final OrbitalState[] stateAt(double time, double equinox) {
        return computePositions(time, equinox);
    }

    /**
     * Position at time, ecliptic and equinox of J2000.0.
     */
    public final OrbitalState positionAt(double time) {
        return computePositions(time, 0.0)[0];
    }

    /**
     * Position at time referred to the mean ecliptic and equinox of date.
     */
    public final OrbitalState eclipticOfDate(double time) {
        return toEclipticOfDate(positionAt(time), time);
    }

    /**
     * Turns a J2000.0 ecliptic vector to the mean ecliptic and equinox at time.
     */
    public static OrbitalState toEclipticOfDate(OrbitalState j2000, double time) {
        double eps0 = Nutation.meanObliquity(0.0);
        OrbitalState equatorial = RotationMatrix.rotationX(-eps0).apply(j2000);
        OrbitalState ofDate = AngleMath.precessionMatrix(0.0, time).apply(equatorial);
        return RotationMatrix.rotationX(Nutation.meanObliquity(time)).apply(ofDate);
    }

    /**
     * Turns a J2000.0 ecliptic vector to right ascension and declination on the true equator and
     * equinox at time.
     */
    public static OrbitalState toEquatorialOfDate(OrbitalState j2000, double time) {
        OrbitalState equatorial = RotationMatrix.rotationX(-Nutation.meanObliquity(0.0)).apply(j2000);
        return Nutation.matrix(time).times(AngleMath.precessionMatrix(0.0, time)).apply(equatorial);
    }
}
