package app.core;

import org.osmdroid.util.GeoPoint;

/** A tap on the map: the point it fell on. */
public final class MapTap {
    public final GeoPoint point;

    public MapTap(GeoPoint point) {
        this.point = point;
    }
}
