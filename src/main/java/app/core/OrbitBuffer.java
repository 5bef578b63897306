package app.core;

import java.util.List;

/**
 * The projection of all planets at once: each body gets its own scale, so that its orbit lies on
 * a ring at (index + 1) / count of size pixels from the Sun. observers and projections hold the
 * per-body projections.
 */
public final class OrbitBuffer extends PlanetProjection {
    public final OrbitObserver[] observers;
    public final OrbitObserver[] projections;

    public OrbitBuffer(List planets, BodyContext time, int width, int height, double size) {
        super(planets, time, width, height, size, outermost(planets, time));
        int count = planets.size();
        this.observers = new OrbitObserver[count];
        for (int i = 0; i < count; i++) {
            CelestialBody4 orbit = ((CelestialBody5) planets.get(i)).getPosition(time);
            double a = orbit == null ? 1.0 : orbit.getOuterDistance();
            this.observers[i] = new OrbitFrame(width / 2.0, height / 2.0, size * (i + 1) / count / a);
        }
        this.projections = this.observers;
    }

    public static double outermost(List planets, BodyContext time) {
        double max = 0.0;
        for (Object planet : planets) {
            CelestialBody4 orbit = ((CelestialBody5) planet).getPosition(time);
            if (orbit != null) {
                max = Math.max(max, orbit.getOuterDistance());
            }
        }
        return max > 0.0 ? max : 1.0;
    }
}
