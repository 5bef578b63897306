package app.core;

import android.location.Location;

import at.mivania.android.planets.PlanetsApp;

import java.util.HashMap;

/**
 * The Sun and Moon screen's model: the detail lists of the given bodies for a time and place,
 * worked out in the background; data holds them by body.
 */
public final class SunMoonViewModel {
    public final ObservableData data = new ObservableData();

    public final ObservableData getData() {
        return this.data;
    }

    public final void update(final HostActivity activity, final BodyContext context, final Location location,
                             final CelestialBody... bodies) {
        PlanetsApp.getInstance().getExecutor().submit(() -> {
            final HashMap map = new HashMap();
            for (final CelestialBody body : bodies) {
                map.put(body, AstroCalculator.compute(activity, context, location, false, body));
            }
            this.data.postValue(map);
        });
    }
}
