package app.core;

import java.util.List;

/**
 * A filled area on the map whose outline runs through points given as {latitude, longitude}, with
 * its fill and stroke colours and its stroke width in dp.
 */
public final class Geometry2 {
    public final List points;
    public int fillColor = 0;
    public int strokeColor = 0xFF000000;
    public float strokeWidth = 1.0f;

    public Geometry2(List points) {
        this.points = points;
    }
}
