package app.core;

import android.graphics.Path;

import java.util.ArrayList;

/**
 * A drawn orbit: points sampled along one period (model coordinates, projected to the screen by
 * observer when finished) joined into a path, split into the part in front of the central body
 * (z ≤ 0) and the part behind it. Station tracks keep their ground points, colour and width.
 */
public abstract class OrbitPath {
    public OrbitObserver observer = null;
    public final ArrayList points = new ArrayList();
    public int color;
    public float width;
    public int stepCount = 0;
    public final ArrayList<double[]> samples = new ArrayList<>();
    public Path full = null;
    public Path front = null;
    public Path back = null;
    public boolean split = false;

    /**
     * A fixed number of samples per period, or 0 to sample by the orbit's size.
     */
    public int getSampleCount() {
        return 0;
    }

    public boolean isCircular() {
        return false;
    }

    public int getStepCount() {
        return this.stepCount != 0 ? this.stepCount : getSampleCount();
    }

    public void setStepCount(int stepCount) {
        this.stepCount = stepCount;
    }

    /**
     * The part of a period that is sampled.
     */
    public double getSpan() {
        return 1.0;
    }

    /**
     * Whether the path closes on itself.
     */
    public boolean isClosed() {
        return true;
    }

    public OrbitPath addPoint(double x, double y, double z) {
        this.samples.add(new double[]{x, y, z});
        return this;
    }

    /**
     * Projects the samples and builds the paths.
     */
    public void finish() {
        int n = this.samples.size();
        float[] xs = new float[n];
        float[] ys = new float[n];
        boolean anyFront = false;
        boolean anyBack = false;
        for (int i = 0; i < n; i++) {
            double[] p = this.samples.get(i);
            xs[i] = (float) (this.observer != null ? this.observer.evaluateForward(p[0]) : p[0]);
            ys[i] = (float) (this.observer != null ? this.observer.evaluateBackward(p[1]) : p[1]);
            if (p[2] <= 0.0) {
                anyFront = true;
            } else {
                anyBack = true;
            }
        }
        Path path = new Path();
        Path frontPath = new Path();
        Path backPath = new Path();
        int segments = isClosed() ? n : n - 1;
        for (int i = 0; i < n; i++) {
            if (i == 0) {
                path.moveTo(xs[0], ys[0]);
            } else {
                path.lineTo(xs[i], ys[i]);
            }
        }
        if (isClosed() && n > 0) {
            path.close();
        }
        for (int i = 0; i < segments; i++) {
            int j = (i + 1) % n;
            Path part = this.samples.get(i)[2] <= 0.0 ? frontPath : backPath;
            part.moveTo(xs[i], ys[i]);
            part.lineTo(xs[j], ys[j]);
        }
        this.full = path;
        this.front = frontPath;
        this.back = backPath;
        this.split = anyFront && anyBack;
    }

    /** Builds the paths anew from the samples (after the observer changed). */
    public void update() {
        finish();
    }

    public Path getPath() {
        return fullPath();
    }

    public Path fullPath() {
        return this.full;
    }

    public Path frontPath() {
        return this.front;
    }

    public Path backPath() {
        return this.back;
    }

    public final Path getFrontPath() {
        return frontPath();
    }

    public final Path getBackPath() {
        return backPath();
    }

    public boolean isSplit() {
        return this.split;
    }
}
