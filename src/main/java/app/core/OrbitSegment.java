package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * One piece of a station's ground track between two crossings of the date line: its points (as
 * osmdroid GeoPoints, latitude and longitude in degrees), line colour and width in dp.
 */
public final class OrbitSegment {

    public final List points;
    public final int color;
    public final float width;

    public OrbitSegment(List points, int color, float width) {
        this.points = new ArrayList(points);
        this.color = color;
        this.width = width;
    }

    public final int size() {
        return points.size();
    }
}
