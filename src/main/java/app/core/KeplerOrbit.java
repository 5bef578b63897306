package app.core;

/**
 * How a planet's globe is seen: the longitudes of the sub-observer point with and without light
 * time (radians), the position angle of its north pole and the sub-observer latitude (radians).
 */
public final class KeplerOrbit {
    public final double[] longitudes;
    public final double positionAngle;
    public final double latitude;

    public KeplerOrbit(double longitude, double geometricLongitude, double positionAngle, double latitude) {
        this.longitudes = new double[]{longitude, geometricLongitude};
        this.positionAngle = positionAngle;
        this.latitude = latitude;
    }
}
