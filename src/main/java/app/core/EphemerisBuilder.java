package app.core;

/**
 * Builds the day/night line of the world map for an instant from the Sun's apparent right
 * ascension and declination and the apparent sidereal time: the subsolar point lies at latitude δ
 * and longitude α − θ (east positive).
 */
public final class EphemerisBuilder {

    public final BodyContext time;
    public int count = 360;

    public EphemerisBuilder(BodyContext time) {
        this.time = time;
    }

    public final EphemerisBuilder setCount(int count) {
        this.count = count;
        return this;
    }

    /** Subsolar longitude and latitude in degrees. */
    public final double[] subsolarPoint() {
        OrbitalState sun = Coordinates.getSunTopocentric(time.julianCenturies());
        double theta = TimeUtil.siderealTime(time, true);
        double lon = Math.toDegrees(sun.rightAscension - theta);
        lon = AngleMath.wrap(lon + 180.0, 360.0) - 180.0;
        return new double[]{lon, Math.toDegrees(sun.declination)};
    }

    public final Ephemeris2 build() {
        double[] p = subsolarPoint();
        return Ephemeris2.forSubsolarPoint(p[0], p[1], count);
    }
}
