package app.core;

/**
 * Jupiter and its Galilean moons, keeping the last two computed states with the times they were
 * computed for (-1000 marks an empty slot).
 */
public final class MinorBodyInfo extends MoonSystem {
    public Object cachedFirstState = null;
    public Object cachedSecondState = null;
    public double cachedFirstValue = -1000.0;
    public double cachedSecondValue = -1000.0;

    public MinorBodyInfo(MoonModel model, int titleRes, int iconRes) {
        super(model, titleRes, iconRes);
    }
}
