package app.core;

import java.util.concurrent.Callable;

/**
 * Samples the orbit of one moon of a moons drawing (kind 1: 120 points over a period) into a
 * path in planet radii.
 */
public final class IndexedBodyTask implements Callable<OrbitPath> {
    public final PlanetDrawable2 drawable;
    public final Body2 moon;
    public final int index;
    public final int kind;

    public IndexedBodyTask(PlanetDrawable2 drawable, Body2 moon, int index, int kind) {
        this.drawable = drawable;
        this.moon = moon;
        this.index = index;
        this.kind = kind;
    }

    @Override
    public final OrbitPath call() {
        RouteSource source = ((PlanetDelegate) this.drawable.planetModel).delegate;
        double[][] samples = source.computeGrid(this.drawable.planetKey, this.index, 120);
        SimpleOrbit path = new SimpleOrbit();
        for (double[] p : samples) {
            path.addPoint(p[0], p[1], p[2]);
        }
        path.finish();
        return path;
    }
}
