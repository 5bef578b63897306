package app.core;

import android.content.Context;
import android.util.DisplayMetrics;

import java.util.List;

/**
 * The projection of the solar system view: the Sun at the centre of a w × h view and the distance
 * extent (AU) at size pixels from it.
 */
public class PlanetProjection extends OrbitFrame {
    public final List planets;
    public final BodyContext time;
    public final int width;
    public final int height;
    public final double size;
    public final double extent;

    public PlanetProjection(List planets, BodyContext time, int width, int height, double size, double extent) {
        super(width / 2.0, height / 2.0, size / extent);
        this.planets = planets;
        this.time = time;
        this.width = width;
        this.height = height;
        this.size = size;
        this.extent = extent;
    }

    /**
     * Pixels from the centre to the edge of the view, less half a planet icon (24 dp).
     */
    public static double computeSize(Context context, int width, int height) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        double icon = 24.0 * metrics.density / 2.0 + 1.0;
        return Math.min(width, height) / 2.0 - icon;
    }
}
