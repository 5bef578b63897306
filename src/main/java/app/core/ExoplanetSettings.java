package app.core;

import android.app.Activity;
import android.content.Intent;

import at.mivania.android.planets.gui.planetarySystem.PlanetarySystemActivity;

/** Opens the planetary systems screen, where the exoplanet views are set. */
public final class ExoplanetSettings {

    public final void open(final Activity activity) {
        activity.startActivity(new Intent(activity, PlanetarySystemActivity.class));
    }
}
