package app.core;

/**
 * The orthographic view of a globe of the given radius in pixels, turned by rotation about its
 * axis and tilted by tilt towards the viewer (both in radians). transform gives the longitude,
 * in [-π, π], and the latitude of a disc point; x grows to the east, y to the north.
 */
public class AngularClamp extends CircularClamp {
    public final int radius;
    public final double rotation;
    public final double sinTilt;
    public final double cosTilt;

    public AngularClamp(int radius, double rotation, double tilt) {
        this.radius = radius;
        this.rotation = rotation;
        this.sinTilt = Math.sin(tilt);
        this.cosTilt = Math.cos(tilt);
    }

    @Override
    public void transform(Vector2 disc, Vector2 out) {
        double x = disc.x / this.radius;
        double y = disc.y / this.radius;
        double z = Math.sqrt(Math.max(0.0, 1.0 - x * x - y * y));
        double north = y * this.cosTilt + z * this.sinTilt;
        double front = z * this.cosTilt - y * this.sinTilt;
        out.x = wrapAround(Math.atan2(x, front) + this.rotation, Math.PI);
        out.y = Math.asin(Math.max(-1.0, Math.min(1.0, north)));
    }
}
