package app.core;

/**
 * The day/night line on an equirectangular world map at an instant. angles holds the latitude in
 * degrees of the terminator (the Sun's centre on the geometric horizon) at longitudes spread evenly
 * from -180° to +180°; flipped is set when the north pole is in the night, so the shadow closes
 * over the top of the map. sunLongitude and sunLatitude are the subsolar point in degrees (east
 * and north positive).
 */
public class Ephemeris2 {

    public final double[] angles;
    public final boolean flipped;
    public final double sunLongitude;
    public final double sunLatitude;

    public Ephemeris2(double[] angles, boolean flipped, double sunLongitude, double sunLatitude) {
        this.angles = angles;
        this.flipped = flipped;
        this.sunLongitude = sunLongitude;
        this.sunLatitude = sunLatitude;
    }

    /**
     * The terminator for a subsolar point (degrees), sampled at count + 1 longitudes. A point on
     * it has the Sun at hour angle H = λ - λs with tan φ = -cos H / tan δ.
     */
    public static Ephemeris2 forSubsolarPoint(double sunLongitude, double sunLatitude, int count) {
        int n = Math.max(2, count);
        double[] angles = new double[n + 1];
        double delta = Math.toRadians(sunLatitude);
        // a Sun exactly on the equator makes the line the two meridians at ±90° from it
        double tanDelta = Math.tan(Math.abs(delta) < 1.0e-9 ? (delta < 0.0 ? -1.0e-9 : 1.0e-9) : delta);
        for (int i = 0; i <= n; i++) {
            double lon = -180.0 + 360.0 * i / n;
            double h = Math.toRadians(lon - sunLongitude);
            angles[i] = Math.toDegrees(Math.atan(-Math.cos(h) / tanDelta));
        }
        return new Ephemeris2(angles, sunLatitude < 0.0, sunLongitude, sunLatitude);
    }

    /** Whether the Sun is above the horizon at a place (degrees). */
    public final boolean isDay(double longitude, double latitude) {
        double phi = Math.toRadians(latitude);
        double delta = Math.toRadians(sunLatitude);
        double h = Math.toRadians(longitude - sunLongitude);
        return Math.sin(phi) * Math.sin(delta) + Math.cos(phi) * Math.cos(delta) * Math.cos(h) > 0.0;
    }
}
