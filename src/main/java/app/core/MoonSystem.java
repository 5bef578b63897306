package app.core;

import android.graphics.drawable.Drawable;

import at.mivania.android.planets.PlanetsApp;

/**
 * A planet with its moons as the moons screen and widget show it: the moon model, a title and
 * the icon of the system.
 */
public class MoonSystem extends PlanetDelegate {
    public final int iconRes;

    public MoonSystem(MoonModel model, int titleRes, int iconRes) {
        super(model, titleRes);
        this.iconRes = iconRes;
    }

    @Override
    public Drawable getIcon(BodyContext args) {
        return EphemerisProvider.getDrawable(PlanetsApp.getInstance(), iconRes);
    }
}
