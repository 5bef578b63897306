/*
 * Serves device locations: start asks the platform for updates from the chosen provider and
 * forwards each fix through dispatchLocation, stop cancels them, and active tracks whether a
 * request is running. Settings are read on first use by ensureLoaded and again by refresh, which
 * then leaves updateLocation to pick between detection and the fixed location. getCurrentLocation
 * answers at any time, falling back step by step to the default coordinates.
 */
package app.core;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.Set;

/**
 * Location source backed by the platform LocationManager: GPS when the priority is HIGHEST,
 * else the network provider. The fixed location of the settings replaces it when selected.
 */
public final class DefaultLocationProvider extends LocationProvider implements android.location.LocationListener {

    /**
     * Used when no setting and no saved or detected location supply coordinates.
     */
    public static final double DEFAULT_LONGITUDE = 13.377778;
    public static final double DEFAULT_LATITUDE = 52.516389;

    private boolean active;
    private boolean loaded;

    public DefaultLocationProvider(Context context) {
        super(context);
        this.longitude = DEFAULT_LONGITUDE;
        this.latitude = DEFAULT_LATITUDE;
        // Each new provider registers itself in the shared provider list.
        LocationProviders.all.add(this);
    }

    @Override
    public synchronized boolean isActive() {
        return active;
    }

    private LocationManager manager() {
        // The context is fetched on each call and may be null; then no manager is available and
        // start returns without requesting updates.
        final Context ctx = (Context) context.get();
        return ctx == null ? null : (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);
    }

    private boolean permitted() {
        final Context ctx = (Context) context.get();
        // Either fine or coarse permission is enough; without a context the answer is false.
        return ctx != null
                && (ctx.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ctx.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED);
    }

    private String providerName(final LocationManager lm) {
        // For example, priority HIGHEST on a device that lists gps gives gps; any other priority
        // asks for network, and a device without the wanted provider gets passive, which only
        // receives fixes that other requests produce.
        final String wanted = priority.get() == Priority.HIGHEST ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        if (lm.getAllProviders().contains(wanted)) return wanted;
        return LocationManager.PASSIVE_PROVIDER;
    }

    @Override
    public synchronized void start() {
        final LocationManager lm = manager();
        // Without a manager or any location permission the call returns quietly and active keeps
        // its previous value.
        if (lm == null || !permitted()) return;
        try {
            final String provider = providerName(lm);
            final Long minTime = (Long) interval.get();
            final Float minDistance = (Float) distance.get();
            // The defaults are one update per 60000 ms (a minute) and no minimum distance;
            // callbacks arrive on the main thread's looper.
            lm.requestLocationUpdates(provider, minTime != null ? minTime : 60000L,
                    minDistance != null ? minDistance : 0f, this, Looper.getMainLooper());
            // Set only after the request is accepted; a refused request ends in the catch below,
            // which sets it false.
            active = true;
            final Location last = lm.getLastKnownLocation(provider);
            // The cached fix is sent at once so listeners need not wait for the first update.
            if (last != null) dispatchLocation(last, false);
        } catch (SecurityException | IllegalArgumentException e) {
            // A permission revoked between the check and the call, or a rejected provider name,
            // ends here.
            active = false;
        }
    }

    @Override
    public synchronized void stop() {
        final LocationManager lm = manager();
        if (lm != null) lm.removeUpdates(this);
        // Cleared even when the manager can no longer be reached.
        active = false;
    }

    @Override
    public void onLocationChanged(Location location) {
        // Each platform fix takes the same path as the cached one sent in start.
        dispatchLocation(location, false);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    /** Reads the location settings once and the last saved location when none was detected yet. */
    public synchronized void ensureLoaded() {
        if (loaded) return;
        // The flag is set before reading, so loading runs only once even if reading throws.
        loaded = true;
        readSettings();
        if (lastLocation.get() == null) {
            final PreferenceBackend p = getPrefs();
            // The saved location is restored only when none was detected and a latitude was saved;
            // a missing longitude or time falls back to the default longitude and 0.
            if (p != null && ((SharedPreferences) ((BooleanStateFlow) p).prefs).contains("lastLocation.latitude")) {
                final BooleanStateFlow saved = (BooleanStateFlow) p;
                final Location location = new Location(((SharedPreferences) saved.prefs).getString("lastLocation.provider", "saved"));
                location.setLatitude(saved.getDouble("lastLocation.latitude", DEFAULT_LATITUDE));
                location.setLongitude(saved.getDouble("lastLocation.longitude", DEFAULT_LONGITUDE));
                location.setTime(saved.getLong("lastLocation.time", 0L));
                lastLocation.set(location);
            }
        }
    }

    /** Takes over changed location settings and restarts or stops the detection accordingly. */
    public synchronized void refresh() {
        ensureLoaded();
        // Reads the settings again because ensureLoaded reads them only on its first call.
        readSettings();
        updateLocation();
    }

    private void readSettings() {
        final AppPrefs prefs = AppPrefs.getFallbackInstance();
        final SharedPreferences sp = (SharedPreferences) prefs.prefs;
        // enabled mirrors whether the settings choose the fixed location.
        enabled.set(sp.getBoolean("locationsupplier.useFixedLocation", false));
        longitude = prefs.getDouble("locationsupplier.fixedLongitude", DEFAULT_LONGITUDE);
        latitude = prefs.getDouble("locationsupplier.fixedLatitude", DEFAULT_LATITUDE);
        try {
            // An unknown accuracy name makes valueOf throw and the catch keeps the current
            // priority; with no setting, the current priority's own name is the default, so it
            // stays unchanged.
            priority.set(Priority.valueOf(sp.getString("locationsupplier.accuracy", ((Priority) priority.get()).name())));
        } catch (Exception ignored) {
        }
    }

    /**
     * The last detected location, else the platform's last known one, else the default
     * coordinates.
     */
    public Location getCurrentLocation() {
        ensureLoaded();
        final Location detected = (Location) lastLocation.get();
        if (detected != null) return detected;
        final LocationManager lm = manager();
        if (lm != null && permitted()) {
            try {
                // Only enabled providers are asked, in the order the platform lists them, and the
                // first non-null fix is returned.
                for (String provider : lm.getProviders(true)) {
                    final Location known = lm.getLastKnownLocation(provider);
                    if (known != null) return known;
                }
            } catch (SecurityException ignored) {
            }
        }
        // Last resort: a new location with the default coordinates and its time left at the
        // default.
        final Location fallback = new Location("default");
        fallback.setLatitude(DEFAULT_LATITUDE);
        fallback.setLongitude(DEFAULT_LONGITUDE);
        return fallback;
    }
}
