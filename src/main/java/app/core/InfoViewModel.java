package app.core;

import android.location.Location;

import at.mivania.android.planets.PlanetsApp;
import at.mivania.android.planets.gui.astroObjects.AstroObjectsActivity;

import java.util.HashMap;

/**
 * The details of the selected body of the objects screen, worked out in the background; info
 * holds them by body.
 */
public final class InfoViewModel {
    public final ObservableData info = new ObservableData();

    public ObservableData getInfo() {
        return this.info;
    }

    public void load(AstroObjectsActivity activity, BodyContext context, Location location, CelestialBody body) {
        PlanetsApp.getInstance().getExecutor().submit(() -> {
            HashMap map = new HashMap();
            map.put(body, AstroCalculator.compute(activity, context, location, false, body));
            this.info.postValue(map);
        });
    }
}
