package app.core;

/**
 * A line on the Google map.
 */
public final class Polyline {
    public final PolylineDelegate a;

    public Polyline(PolylineDelegate delegate) {
        this.a = delegate;
    }
}
