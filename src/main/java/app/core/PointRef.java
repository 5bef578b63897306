package app.core;

/**
 * Where a label of the world map stands: a fixed GeoPoint, or one worked out on each get() by a
 * subclass (for a moving body). get() may return null, and the label is then not drawn.
 */
public class PointRef {

    public volatile GeoPoint point;

    public PointRef(GeoPoint point) {
        this.point = point;
    }

    public PointRef(double latitude, double longitude) {
        this(new GeoPoint(latitude, longitude));
    }

    public Object get() {
        return point;
    }

    public final void set(GeoPoint point) {
        this.point = point;
    }
}
