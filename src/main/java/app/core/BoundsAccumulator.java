package app.core;

import java.util.ArrayList;

/**
 * Collects points and gives the smallest box around them; the bounds are valid once compute() has
 * run after the last add.
 */
public final class BoundsAccumulator {
    public final ArrayList<double[]> points = new ArrayList<>();
    public boolean computed = false;
    public double minX;
    public double minY;
    public double maxX;
    public double maxY;

    public void add(double x, double y) {
        points.add(new double[]{x, y});
        computed = false;
    }

    public void compute() {
        minX = Double.NaN;
        minY = Double.NaN;
        maxX = Double.NaN;
        maxY = Double.NaN;
        for (double[] p : points) {
            if (!(p[0] >= minX)) minX = p[0];
            if (!(p[0] <= maxX)) maxX = p[0];
            if (!(p[1] >= minY)) minY = p[1];
            if (!(p[1] <= maxY)) maxY = p[1];
        }
        computed = true;
    }
}
