/*
 * Tracks location consumers and decides when a subclass's live updates run. Listeners sit in a
 * WeakHashMap keyed by host, and updateLocation drives isActive, start and stop from the enabled
 * flag and whether any host is resumed. While enabled is true, the live source is stopped and the
 * fixed latitude and longitude are dispatched instead. dispatchLocation sends each fix to every
 * listener and queued one-shot callback, and for non-pending fixes records it and saves it to
 * preferences at most about once an hour.
 */
package app.core;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Lifecycle;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

public abstract class LocationProvider {
    /**
     * Held weakly so the provider does not keep the context alive; getPrefs returns null once it
     * is collected.
     */
    public final WeakReference context;
    public final BooleanStateFlow lastLocation = new BooleanStateFlow( null);
    public final BooleanStateFlow enabled = new BooleanStateFlow( false);
    public double latitude = 52.516389;
    public double longitude = 13.377778;
    public final BooleanStateFlow priority = new BooleanStateFlow( Priority.BLOCK_LEVEL);
    public final BooleanStateFlow interval = new BooleanStateFlow( null);
    public final BooleanStateFlow distance = new BooleanStateFlow(0f);
    public final BooleanStateFlow pending = new BooleanStateFlow( null);
    /**
     * One-shot callbacks: dispatchLocation polls each one out of the queue and calls it once.
     */
    public final ConcurrentLinkedQueue callbacks = new ConcurrentLinkedQueue();
    /**
     * Weak keys drop a host's registration once the host is collected; a second addListener for
     * the same host replaces the first.
     */
    public final WeakHashMap listeners = new WeakHashMap();

    public LocationProvider(Context context) {
        new BooleanStateFlow((Object) null);
        this.context = new WeakReference(context);
    }

    public BooleanStateFlow prefs = null;

    public abstract boolean isActive();

    public abstract void start();

    public abstract void stop();

    public final synchronized void addListener(HostActivity androidContext, LocationListener callback) {
        listeners.put(androidContext, new ObserverRegistration( this, androidContext,callback));
        updateLocation();
    }

    public final synchronized void updateLocation() {
        try {
            boolean resumed = hasResumedListener();
            // When enabled, the live source stops and, if a host is resumed, the stored
            // coordinates go out as a pending fix that is not saved.
            if ((Boolean) enabled.get()) {
                if (isActive()) stop();
                if (resumed) dispatchLocation(new LatLngLocation(latitude, longitude), true);
            } else if (resumed) {
                if (!isActive()) start();
            } else if (isActive()) stop();
        } catch (Exception e) {
            System.out.println("***** " + e.toString());
            e.printStackTrace();
        }
    }

    public final synchronized PreferenceBackend getPrefs() {
        final Context androidContext = (Context) context.get();
        if (prefs == null && androidContext != null) {
            prefs = new BooleanStateFlow(androidContext, "locSup.lastLoc.prefs");
        }
        return prefs;
    }

    public final synchronized boolean hasResumedListener() {
        for (Object consumer : listeners.keySet()) {
            // A key that is not a LifecycleOwner always counts as resumed; for owners only RESUMED
            // passes, since it is the highest state.
            if (!(consumer instanceof LifecycleOwner)) return true;
            LifecycleOwner lifecycleOwner = ((LifecycleOwner) consumer);
            if (lifecycleOwner.getLifecycle().getCurrentState().compareTo(Lifecycle.State.RESUMED) >= 0) return true;
        }
        return false;
    }

    public final void restart() {
        try {
            stop();
            start();
        } catch (Exception e) {
            System.out.println("***** " + e.toString());
            e.printStackTrace();
        }
    }

    public final synchronized void setPriority(Priority value) {
        if (value == (Priority) priority.get()) return;
        priority.set(value);
        if (isActive()) restart();
    }

    public final synchronized void setInterval(Long value) {
        final Long currentValue = (Long) interval.get();
        if (value == null && currentValue==null) return;
        if (value != null && value.equals(currentValue)) return;
        interval.set(value);
        if (isActive()) restart();
    }

    public final void dispatchLocation(Location location, boolean pending) {
        if (!pending) {
            lastLocation.set(location);
            long lastSaved = 0;
            PreferenceBackend p = getPrefs();
            // Without preferences lastSaved stays 0, so delta is large and a save is tried, then
            // skipped at the null check below.
            if (p != null) lastSaved = ((BooleanStateFlow) p).getLong("lastLocation.saved", 0);
            long delta = System.currentTimeMillis() - lastSaved;
            // Saves only when more than an hour has passed, e.g. delta 3,600,001 ms; a negative
            // delta, from a clock set back, also forces a save.
            if (delta > 3600 * 1000 || delta < 0) {
                Location cur = (Location) lastLocation.get();
                if (cur != null && prefs != null) {
                    BooleanStateFlow ed = prefs;
                    ed.putDouble("lastLocation.latitude", cur.getLatitude());
                    SharedPreferences.Editor editor = (SharedPreferences.Editor) ed.editor;
                    ed.putDouble("lastLocation.longitude", cur.getLongitude());
                    editor.putLong("lastLocation.time", cur.getTime());
                    editor.putLong("lastLocation.saved", System.currentTimeMillis());
                    editor.putString("lastLocation.provider", cur.getProvider());
                    ed.apply();
                }
            }
        }
        for (Object p : listeners.values()) {
            // A throw from one listener is swallowed so the rest still get the fix.
            try {
                ((LocationCallback) p).onLocationChanged(location);
            } catch (Throwable ignored) {
            }
        }
        while (true) {
            LocationListener req = (LocationListener) callbacks.poll();
            if (req == null) break;
            req.onLocation(location);
        }
    }
}
