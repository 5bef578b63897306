/*
 * Computes a set of angles for the time in a BodyContext. Angles of the obliquity and node kind
 * are built as quadratics in centuries, the body's position relative to the observer comes from
 * Ephemeris.framesAt, both latitudes come from asin of TrigMath results, and the longitude comes
 * from two unit vectors rotated by the same nutation and MapEvent matrix product.
 */
package app.core;

import smp.CommonUtils;

public final class SkyPosition {

    public final double primaryLatitude;
    public final double secondaryLatitude;
    public final double longitude;
    public final double parallax;
    public final double distance;
    public final double semiDiameter;

    public SkyPosition(BodyContext context) {
        BodyContext astro = context.dateTime();
        double centuries = astro.centuries();
        double jd = astro.julianDay;
        // Quadratic in centuries, in radians: at centuries 0 it is exactly toRadians(28.075216),
        // and the linear term lowers it as centuries grow.
        double meanObliquity = Math.toRadians(28.075216) - Math.toRadians(0.012998) * centuries;
        meanObliquity += (Math.toRadians(4.0E-6)) * centuries * centuries;
        double meanAscendingNode = Math.toRadians(169.50847) + Math.toRadians(1.394681) * centuries;
        meanAscendingNode += Math.toRadians(0.000412) * centuries * centuries;
        AngleInfo sun = Ephemeris.framesAt(jd);
        OrbitalState s = sun.observer;
        OrbitalState m = sun.body;
        // position of the body as seen from the observer
        OrbitalState mook = m.relativeTo(s);
        double distance = mook.radius;
        // The components are swapped on purpose, so atan2(sunX, sunY) equals atan2(y, x), the
        // angle in the x-y plane.
        double sunX = mook.y;
        double sunY = mook.x;
        double sunAngle = Math.atan2(sunX, sunY);
        double sunZ = mook.z;
        // Latitude comes from z over the horizontal length through atan2, which stays defined even
        // when x and y are both zero.
        double sunLatitude = Math.atan2(sunZ, Math.sqrt(sunX * sunX + sunY * sunY));
        double sun1 = Math.sin(meanObliquity) * Math.cos(sunLatitude);
        double sun2 = sunAngle - meanAscendingNode;
        double moonY = sun1 * Math.sin(sun2);

        primaryLatitude = Math.asin(TrigMath.subtractSinProduct(sunLatitude, Math.cos(meanObliquity), moonY));
        // Inversely proportional to mook.radius: halving the distance doubles it, and a zero
        // radius gives infinity.
        semiDiameter = Math.toRadians(0.10426388888888889) / distance;
        parallax = Math.sin(Math.abs(primaryLatitude)) * semiDiameter;
        // Despite its name, the field stores an angle in radians that shrinks as mook.radius
        // grows, not the radius itself.
        this.distance = Math.toRadians(157.18278535631592 / distance / 3600.0);

        double sunDistance = Math.toRadians(113.6655) + Math.toRadians(0.8771) * centuries;
        double earthAngle = m.longitude - sunDistance;
        // The correction term is divided by m.radius, so its effect fades with distance and a zero
        // radius yields infinity.
        double trueLongitude = m.latitude - Math.cos(earthAngle) / m.radius * Math.toRadians(0.000764);

        double moonY2 = Math.sin(meanObliquity) * Math.cos(trueLongitude);
        double nodeAngle = m.longitude - Math.toRadians(0.01759) / m.radius - meanAscendingNode;
        double moonZ2 = moonY2 * Math.sin(nodeAngle);

        secondaryLatitude = Math.asin(TrigMath.subtractSinProduct(trueLongitude, Math.cos(meanObliquity), moonZ2));

        double sun3 = Math.sin(meanObliquity) * Math.sin(trueLongitude);
        double sun4 = TrigMath.addSinProduct(nodeAngle, Math.cos(meanObliquity) * Math.cos(trueLongitude), sun3);
        // The two-argument atan2 keeps the quadrant, giving an angle over the full circle.
        double ascendingNodeL = Math.atan2(sun4, Math.cos(nodeAngle) * Math.cos(trueLongitude));

        double sun5 = Math.sin(meanObliquity) * Math.sin(sunLatitude);
        double sun6 = TrigMath.addSinProduct(sun2, Math.cos(meanObliquity) * Math.cos(sunLatitude), sun5);
        double ascendingNodeC = Math.atan2(sun6, Math.cos(sun2) * Math.cos(sunLatitude));

        // the difference is computed but not used
        Math.abs(ascendingNodeL - ascendingNodeC);

        // Only element 0 of the returned array is read, and it is added to both rotated vectors'
        // longitudes below.
        double[] eclipse = CommonUtils.nutationAngles(centuries);

        double mi = Math.toRadians(0.005693);
        double override = mi * Math.cos(s.longitude - sunAngle) / Math.cos(sunLatitude) + eclipse[0] + sunAngle;
        mi = Math.toRadians(0.005693);
        double nutation = TrigMath.addSinProduct(sunLatitude, Math.sin(s.longitude - override) * mi, sunLatitude);

        // Both vectors go through the same matrix product, nutation times MapEvent, and have
        // length 1, so only their directions carry information.
        OrbitalState e1 = CommonUtils.nutationMatrix(centuries).multiply(MapEvent.matrixFor(centuries))
                .apply(OrbitalState.fromSpherical(meanAscendingNode - Math.PI / 2 + eclipse[0], Math.PI / 2 - meanObliquity, 1.0));

        double poleLongitude = e1.longitude;
        double lunarLatitude = e1.latitude;

        OrbitalState e2 = CommonUtils.nutationMatrix(centuries).multiply(MapEvent.matrixFor(centuries))
                .apply(OrbitalState.fromSpherical(override, nutation, 1.0));

        double sunLongitude = e2.longitude;
        double apparentLatitude = e2.latitude;

        double sun7 = Math.cos(lunarLatitude);
        double sun8 = Math.sin(poleLongitude - sunLongitude);
        double dx = sun7 * sun8;
        double sun9 = Math.sin(lunarLatitude);
        double sun10 = Math.cos(apparentLatitude);
        double dy = sun9 * sun10;
        double sun11 = Math.cos(lunarLatitude);
        double sun12 = Math.sin(apparentLatitude);
        double dz = sun11 * sun12;

        // The difference poleLongitude minus sunLongitude feeds both dx and relativeL, so the
        // result is measured relative to the rotated pole vector.
        double relativeL = Geometry.combine(poleLongitude - sunLongitude, dz, dy);

        // atan2 gives a result in the range minus pi to pi and picks the quadrant from the signs
        // of dx and relativeL.
        this.longitude = Math.atan2(dx, relativeL);
    }
}
