package app.core;

import android.graphics.Matrix;
import android.graphics.Path;

/**
 * An orbit drawn as a curve fitted to a few samples (see ArcPathBuilder): the subclass builds the
 * curve in model coordinates, the whole oval and, for split orbits, the arc in front of the
 * central body (sweep) and the arc behind it (reverse). finish() fixes the projection of the
 * observer, which the paths are drawn through.
 */
public abstract class PathBuilder extends OrbitPath {
    public Matrix projection = null;
    public Path projectedFull = null;
    public Path projectedFront = null;
    public Path projectedBack = null;

    @Override
    public abstract PathBuilder addPoint(double x, double y, double z);

    public abstract Path getSweepPath();

    public abstract Path getOvalPath();

    public abstract Path getReversePath();

    /** The observer's projection is linear in x and in y, so two points fix it. */
    @Override
    public void finish() {
        OrbitObserver observer = this.observer;
        if (observer != null) {
            double x0 = observer.evaluateForward(0.0);
            double x1 = observer.evaluateForward(1.0);
            double y0 = observer.evaluateBackward(0.0);
            double y1 = observer.evaluateBackward(1.0);
            Matrix matrix = new Matrix();
            matrix.setValues(new float[]{(float) (x1 - x0), 0.0f, (float) x0, 0.0f, (float) (y1 - y0), (float) y0, 0.0f, 0.0f, 1.0f});
            this.projection = matrix;
        }
        this.projectedFull = null;
        this.projectedFront = null;
        this.projectedBack = null;
    }

    private Path project(Path path) {
        if (path == null || this.projection == null) {
            return path;
        }
        Path projected = new Path(path);
        projected.transform(this.projection);
        return projected;
    }

    @Override
    public Path fullPath() {
        if (this.projectedFull == null) {
            this.projectedFull = project(getOvalPath());
        }
        return this.projectedFull;
    }

    @Override
    public Path frontPath() {
        if (this.projectedFront == null) {
            this.projectedFront = project(getSweepPath());
        }
        return this.projectedFront;
    }

    @Override
    public Path backPath() {
        if (this.projectedBack == null) {
            this.projectedBack = project(getReversePath());
        }
        return this.projectedBack;
    }

    /** Split when there is an arc in front of the central body. */
    @Override
    public boolean isSplit() {
        Path sweep = getSweepPath();
        return sweep != null && !sweep.isEmpty();
    }
}
