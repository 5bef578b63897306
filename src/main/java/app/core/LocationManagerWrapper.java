/*
 * Uses osmdroid's GPS provider with location sources chosen by the caller. Callers fill providers,
 * then startUpdates replaces the provider's current sources with those names and starts delivering
 * fixes to the consumer. The set is read only at start, so a changed set takes effect on the next
 * startUpdates.
 */
package app.core;

import android.content.Context;

import java.util.HashSet;

import org.osmdroid.views.overlay.mylocation.GpsMyLocationProvider;
import org.osmdroid.views.overlay.mylocation.IMyLocationConsumer;

/**
 * Location updates for the map from the Android location providers named in providers.
 */
public final class LocationManagerWrapper extends GpsMyLocationProvider {
    public final HashSet<String> providers = new HashSet<>();

    public LocationManagerWrapper(Context context) {
        super(context);
    }

    public boolean startUpdates(IMyLocationConsumer consumer) {
        clearLocationSources();
        for (String provider : providers) {
            addLocationSource(provider);
        }
        return startLocationProvider(consumer);
    }

    public void stopUpdates() {
        stopLocationProvider();
    }
}
