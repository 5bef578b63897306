package app.core;

import android.content.Context;

import java.util.List;

/**
 * The projection of a planetary system map: centred on the star, scaled so that the farthest
 * point (apoapsis) of the outermost orbit of bodies at now lies maxViewRadius pixels from the
 * centre.
 */
public final class OrbitViewport extends OrbitFrame {

    public final double maxOrbit;

    public OrbitViewport(List bodies, BodyContext now, int width, int height, double maxViewRadius) {
        this(width, height, maxViewRadius, outermost(bodies, now));
    }

    private OrbitViewport(int width, int height, double maxViewRadius, double maxOrbit) {
        super(width / 2.0, height / 2.0, maxViewRadius / maxOrbit);
        this.maxOrbit = maxOrbit;
    }

    /** Largest apoapsis distance (AU) of the bodies' orbits at now; 1 when none is known. */
    public static double outermost(List bodies, BodyContext now) {
        double max = 0.0;
        if (bodies != null) {
            for (Object o : bodies) {
                if (!(o instanceof OrbitTarget)) {
                    continue;
                }
                try {
                    CelestialBody4 orbit = ((OrbitTarget) o).getPosition(now);
                    double d = orbit.getOuterDistance();
                    if (d > max && !Double.isInfinite(d)) {
                        max = d;
                    }
                } catch (RuntimeException ignored) {
                    // a body without an orbit does not set the scale
                }
            }
        }
        return max > 0.0 ? max : 1.0;
    }

    /** Pixels from the centre to the edge of a width by height map, less a margin of 16 dp. */
    public static double computeViewRadius(Context context, int width, int height) {
        float density = context.getResources().getDisplayMetrics().density;
        return Math.max(1.0, Math.min(width, height) / 2.0 - 16.0 * density);
    }
}
