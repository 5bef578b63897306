/*
 * Derives geometric values from the time of a body context. Two Kepler models give positions: the
 * first is taken a little before jd and multiplied, the second is taken at jd and divided. Their
 * normalized difference defines a three-axis frame, the second position is projected onto it, and
 * a final angle combines sidereal time, nutation terms and the direction's longitude.
 */
package app.core;

import smp.CommonUtils;

public final class OrbitEphemeris {
    public final BodyContext observer;
    public final double latitudeA;
    public final double latitudeB;
    public final double offsetA;
    public final double offsetB;
    public final double valueA;
    public final double valueB;
    public final double eccentricity;
    public final double result;

    public OrbitEphemeris(BodyContext context) {
        double jd = context.getTime().toCenturies();
        EphemerisProvider defaultEphemeris = EphemerisProvider.getInstance();
        this.observer = defaultEphemeris.contextAt(jd, true);

        OrbitalState sun = new Kepler(new Constants(5), 8, 5.4757015742642024E-5d)
                .positionAt(jd - 1.5818693436763253E-7d)
                .multiply(23454.791062029555d);

        OrbitalState earth = new Kepler(new Constants(4), 8, 5.4757015742642024E-5d)
                .positionAt(jd)
                .divide(6378.137d);

        OrbitalState sunMinusEarth = sun.subtract(earth);
        double distance = sunMinusEarth.length();
        // sunUnit is the difference divided by its length. Its longitude plus π/2 gives the first
        // axis, and the cross product with that axis gives the second.
        OrbitalState sunUnit = sunMinusEarth.divide(distance);

        double sunLon = sunUnit.longitude;
        OrbitalState ecliptic = OrbitalState.fromSpherical(sunLon + 1.5707963267948966d, 0.0d, 1.0d);
        OrbitalState sunNorth = sunUnit.cross(ecliptic);
        OrbitalState third = sunUnit;

        RotationMatrix rotation = new RotationMatrix(ecliptic, sunNorth, third);
        this.latitudeA = earth.dot(ecliptic);
        this.latitudeB = earth.dot(sunNorth);
        double london = earth.dot(third);

        // asin needs distance of at least 109.395… (the larger constant), otherwise the result is
        // NaN.
        this.offsetA = Math.asin(109.3952812249629d / distance);
        this.offsetB = Math.asin(108.8502660249629d / distance);
        // The third-axis component is scaled by the same two ratios and then shifted by plus or
        // minus 0.2725076.
        this.valueA = (london * 109.3952812249629d / distance) + 0.2725076d;
        this.valueB = (london * 108.8502660249629d / distance) - 0.2725076d;
        this.eccentricity = third.latitude;

        double t = observer.getTime().toCenturies();
        double lst = TimeUtil.siderealTime(observer, false);
        // Sidereal time for the observer context is reduced modulo 2π.
        double f = CommonUtils.modulo(0.0d + lst, 6.283185307179586d);

        double omega = Math.toRadians(125.04452d - (1934.136261d * t));
        double L = Math.toRadians(280.4665d + (36000.7698d * t));
        double Lp = Math.toRadians(218.3165d + (481267.8813d * t));
        double mprime = DefaultValues.addPeriodicTerm(Lp, 2.0d, 0.1d, DefaultValues.addPeriodicTerm(L, 2.0d, 0.57d, 9.2d * Math.cos(omega))) - (0.09d * Math.cos(2.0d * omega));

        double epsilon = MapEvent.meanObliquity(t);
        // mprime is read as arcseconds: it is divided by 3600 to get degrees, then converted to
        // radians.
        double deltaEpsilon = Math.toRadians(mprime / 3600.0d);

        double epsilonSum = epsilon + deltaEpsilon;
        double theta = CommonUtils.nutationAngles(t)[0] * Math.cos(epsilonSum);

        // The wrapped sidereal time plus the first nutation angle scaled by the cosine of the
        // corrected obliquity, minus the direction's longitude.
        this.result = (f + theta) - sunLon;
    }
}
