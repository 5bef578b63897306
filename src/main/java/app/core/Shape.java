package app.core;

import java.util.List;

/**
 * A line on the map through points given as {latitude, longitude}, with its colour and its width
 * in dp.
 */
public final class Shape {
    public final List points;
    public int color = 0xFF000000;
    public float width = 1.0f;

    public Shape(List points) {
        this.points = points;
    }
}
