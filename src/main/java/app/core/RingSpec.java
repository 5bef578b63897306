package app.core;

import at.mivania.android.planets.R;

/**
 * Saturn with its rings and moons. The ring drawing keeps its texture and the ring radii it was
 * made for; -1000 marks a radius not computed yet.
 */
public final class RingSpec extends MoonSystem {
    public Object texture = null;
    public double innerRadius = -1000.0;
    public double outerRadius = -1000.0;

    public RingSpec(MoonModel model, int titleRes) {
        super(model, titleRes, R.drawable.saturn2);
    }
}
