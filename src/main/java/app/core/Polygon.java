package app.core;

/**
 * A polygon on the Google map.
 */
public final class Polygon {
    public final PolygonDelegate a;

    public Polygon(PolygonDelegate delegate) {
        this.a = delegate;
    }
}
