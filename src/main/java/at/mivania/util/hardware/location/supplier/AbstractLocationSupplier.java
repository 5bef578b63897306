/*
 * Base for location suppliers. It decides from its registered clients and their lifecycle states
 * whether the subclass's updates should run, and it fans each location out to clients and one-shot
 * listeners. Subclasses supply startUpdates, stopUpdates and isRunning and pass results to
 * dispatchLocation. reconcileUpdates runs when clients are added or removed, on owner pause and
 * resume, and on fixed-location changes. It runs updates while any client is active, and when the
 * fixed-location flag is set it stops them and dispatches the fixed coordinates instead. The last
 * real fix is saved to preferences at most about once an hour and read back by getSavedLocation.
 */
package at.mivania.util.hardware.location.supplier;

import android.content.Context;
import android.location.Location;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import at.mivania.util.hardware.location.SimpleLocation;

import java.lang.ref.WeakReference;
import java.util.Queue;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import smp.LifecycleCallbacks;
import smp.LifecycleHost;
import smp.LifecycleListener;
import smp.LocationChangeListener;
import smp.LocationSupplier;
import smp.LocationSupplierTarget;
import smp.ObservableValue;
import smp.PreferenceStore;
import smp.SharedPreferenceStore;

public abstract class AbstractLocationSupplier implements LocationSupplier {

    /**
     * Held weakly so the supplier does not keep the context alive; once it is collected, getPrefs
     * can return null.
     */
    public final WeakReference<Context> contextRef;
    public final ObservableValue<Location> lastLocation = new ObservableValue<>(null);
    /**
     * Holds the fixed-location flag: isFixedLocationEnabled and setFixedLocationEnabled read and
     * write this field.
     */
    public final ObservableValue<Boolean> nightMode = new ObservableValue<>(false);
    /**
     * These coordinates are what getFixedLocation returns; only setFixedLocation changes them.
     */
    public double longitude = 13.377778;
    public double latitude = 52.516389;
    public final ObservableValue<LocationGranularity> accuracy = new ObservableValue<>(LocationGranularity.BLOCK_LEVEL);
    /**
     * Null means no interval has been set; setInterval treats two nulls as equal and does not
     * restart.
     */
    public final ObservableValue<Long> interval = new ObservableValue<>(null);
    public final ObservableValue<Float> distance = new ObservableValue<>(0F);
    public final ObservableValue<Long> fixInterval = new ObservableValue<>(null);
    public final ObservableValue<Long> lastUpdate = new ObservableValue<>(null);
    /**
     * dispatchLocation polls each listener off the queue as it calls it, so each one receives a
     * single location.
     */
    public final Queue<LocationChangeListener> oneShotListeners = new ConcurrentLinkedQueue<>();
    /**
     * Keys are plain clients or lifecycle owners, held weakly so collected keys drop out. Values
     * are the callbacks that dispatchLocation calls.
     */
    public final WeakHashMap<Object, LocationCallback> clients = new WeakHashMap<>();
    public PreferenceStore prefs = null;

    public AbstractLocationSupplier(final Context context) {
        contextRef = new WeakReference<>(context);
    }

    /**
     * combined is true only for the fixed location sent by reconcileUpdates; such locations skip
     * both lastLocation and persistence. A null location leaves lastLocation unchanged but is
     * still passed to every client and listener.
     */
    public final void dispatchLocation(final Location location, final boolean combined) {
        if (!combined) {
            if (location != null) {
                lastLocation.set(location);
            }
            // A missing timestamp stays 0, so the age is huge and the location gets saved.
            long lastLocationSaved = 0L;
            PreferenceStore store = getPrefs();
            if (store != null) {
                lastLocationSaved = ((SharedPreferenceStore) store).getLong("lastLocation.saved", 0);
            }
            // Example: a save 30 minutes ago gives 1,800,000 ms, which is not above 3,600,000, so
            // nothing is written. A negative age, when the clock moved back, also forces a save.
            final long locationSavedAgo = System.currentTimeMillis() - lastLocationSaved;
            if (locationSavedAgo > 3_600_000L || locationSavedAgo < 0L) {
                // After a null dispatch, lastLocation still holds the previous non-null fix, so
                // that fix is what gets saved.
                final Location loc = getLastLocation(); // don't used the parameter `location` instead
                // store is null when the context was collected before the store was created.
                if (loc != null && store != null) {
                    SharedPreferenceStore lastLocPrefs = (SharedPreferenceStore) store;
                    lastLocPrefs.putDouble("lastLocation.latitude", loc.getLatitude());
                    lastLocPrefs.putDouble("lastLocation.longitude", loc.getLongitude());
                    lastLocPrefs.editor.putLong("lastLocation.time", loc.getTime());
                    // Writing the current time here restarts the one-hour window checked above.
                    lastLocPrefs.editor.putLong("lastLocation.saved", System.currentTimeMillis());
                    lastLocPrefs.editor.putString("lastLocation.provider", loc.getProvider());
                    lastLocPrefs.editor.commit();
                }
            }
        }
        for (final LocationCallback client : clients.values()) {
            try {
                client.onLocation(location);
            } catch (Throwable t) {
                // a failing client must not keep the others from being notified
            }
        }
        // Drains the queue until poll returns null; listeners are not wrapped in a try block, so
        // one that throws stops the rest of the drain.
        for (;;) {
            final LocationChangeListener listener = oneShotListeners.poll();
            if (listener == null) {
                break;
            }
            listener.onLocationChanged(location);
        }
    }

    @Override
    public final LocationSupplier setFixedLocation(final Location location) {
        // Only the coordinates are kept; time and provider are dropped because getFixedLocation
        // builds a new SimpleLocation from these two fields.
        longitude = location.getLongitude();
        latitude = location.getLatitude();
        // With a resumed owner and fixed mode on, reconcileUpdates dispatches the new position at
        // once.
        if (hasResumedOwner()) {
            reconcileUpdates();
        }
        return this;
    }

    @Override
    public final boolean isFixedLocationEnabled() {
        return nightMode.get();
    }

    @Override
    public LocationSupplier attachTo(LocationSupplierTarget listener) {
        listener.setLocationSupplier(this);
        return this;
    }

    /**
     * Removing the last active client lets reconcileUpdates stop updates.
     */
    @Override
    public final LocationSupplier removeClient(Object c) {
        clients.remove(c);
        reconcileUpdates();
        return this;
    }

    @Override
    public final Location getSavedLocation() {
        final PreferenceStore prefs = getPrefs();
        if (prefs != null) {
            final SharedPreferenceStore store = (SharedPreferenceStore) prefs;
            // -200 lies outside every valid latitude and longitude, so a value at or below -190
            // means nothing was stored. In that case the method returns null.
            final double lastLocationLongitude = store.getDouble("lastLocation.longitude", -200);
            final double lastLocationLatitude = store.getDouble("lastLocation.latitude", -200);
            if (lastLocationLongitude > -190 && lastLocationLatitude > -190) {
                final Location loc = new SimpleLocation(lastLocationLongitude, lastLocationLatitude);
                // A stored location with no time gets the current time, and one with no provider
                // gets "fixed".
                loc.setTime(store.getLong("lastLocation.time", System.currentTimeMillis()));
                loc.setProvider(store.preferences.getString("lastLocation.provider", "fixed"));
                return loc;
            }
        }
        return null;
    }

    /**
     * A non-lifecycle client counts as active in hasResumedOwner, so adding one starts updates
     * unless fixed mode is on.
     */
    @Override
    public final LocationSupplier addClient(Object c) {
        clients.put(c, new NoOpLocationCallback());
        reconcileUpdates();
        return this;
    }

    @Override
    public final synchronized LocationSupplier setInterval(Long fixInterval) {
        final Long currentFixInterval = interval.get();
        if (fixInterval == null && currentFixInterval == null) {
            return this;
        }
        if (fixInterval != null && fixInterval.equals(currentFixInterval)) {
            return this;
        }
        interval.set(fixInterval);
        if (isRunning()) {
            restartUpdates();
        }
        return this;
    }

    /**
     * In fixed mode this still returns the last real fix, because fixed dispatches never set
     * lastLocation.
     */
    @Override
    public final Location getCurrentLocation() {
        return getLastLocation();
    }

    @Override
    public final LocationSupplier addOwner(LifecycleHost owner) {
        return addLifecycleClient(owner, null);
    }

    /**
     * Unlike removeClient, this calls no reconcileUpdates, so running updates continue until the
     * next reconcile. The owner's lifecycle observer also stays registered.
     */
    @Override
    public final synchronized LocationSupplier removeOwner(LifecycleHost owner) {
        clients.remove(owner);
        return this;
    }

    @Override
    public final synchronized LocationSupplier setAccuracy(LocationGranularity accuracy) {
        if (accuracy != getAccuracy()) {
            this.accuracy.set(accuracy);
            if (isRunning()) {
                restartUpdates();
            }
        }
        return this;
    }

    @Override
    public final Location getFixedLocation() {
        return new SimpleLocation(longitude, latitude);
    }

    @Override
    public final synchronized LocationSupplier setFixedLocationEnabled(final boolean enabled) {
        if (enabled != nightMode.get()) {
            nightMode.set(enabled);
            if (hasResumedOwner()) {
                reconcileUpdates();
            }
        }
        return this;
    }

    public final synchronized LocationSupplier addLifecycleClient(LifecycleHost owner, LocationChangeListener listener) {
        clients.put(owner, new LifecycleLocationClient(owner, listener));
        reconcileUpdates();
        return this;
    }

    /**
     * Decision table. With fixed mode on: stop if running, and dispatch the fixed location if any
     * client is active. With fixed mode off and an active client: start if not running. Otherwise:
     * stop if running. Exceptions are printed and swallowed, so lifecycle callbacks and setters
     * never see them.
     */
    public synchronized void reconcileUpdates() {
        try {
            boolean hasResumedClient = hasResumedOwner();
            boolean updating = isRunning();
            if (isFixedLocationEnabled()) {
                if (updating) {
                    stopUpdates();
                }
                if (hasResumedClient) {
                    dispatchLocation(getFixedLocation(), true);
                }
            } else if (hasResumedClient) {
                if (!updating) {
                    startUpdates();
                }
            } else {
                if (updating) {
                    stopUpdates();
                }
            }
        } catch (Exception e) {
            System.out.println("***** " + e.toString());
            e.printStackTrace();
        }
    }

    public final LocationGranularity getAccuracy() {
        return accuracy.get();
    }

    public Long getFixInterval() {
        return fixInterval.get();
    }

    public final Long getInterval() {
        return interval.get();
    }

    public final Location getLastLocation() {
        return lastLocation.get();
    }

    /**
     * Created on the first call that still has a context, then reused. Synchronized so that two
     * callers cannot each create a store.
     */
    public final synchronized PreferenceStore getPrefs() {
        Context context = contextRef.get();
        if (prefs == null && context != null) {
            prefs = new SharedPreferenceStore("locSup.lastLoc.prefs", context);
        }
        return prefs;
    }

    public float getDistance() {
        return distance.get();
    }

    // Clients that are not lifecycle hosts always count as active.
    public synchronized boolean hasResumedOwner() {
        for (final Object owner : clients.keySet()) {
            if (!(owner instanceof LifecycleHost)) {
                return true;
            }
            // This reads mState straight from a LifecycleRegistry cast. RESUMED is the highest
            // state, so only a resumed owner passes; a started but paused owner does not.
            final Lifecycle.State lifecycleState = ((LifecycleRegistry) ((LifecycleHost) owner).getLifecycle()).mState;
            if (lifecycleState.compareTo(Lifecycle.State.RESUMED) >= 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * If stopUpdates throws, startUpdates is skipped and updates stay stopped until the next
     * reconcile.
     */
    public final void restartUpdates() {
        try {
            stopUpdates();
            startUpdates();
        } catch (Exception e) {
            System.out.println("***** " + e.toString());
            e.printStackTrace();
        }
    }

    public abstract void startUpdates() throws Exception;

    public abstract void stopUpdates() throws Exception;

    /**
     * reconcileUpdates trusts this flag to avoid double starts and stops, so it must reflect
     * startUpdates and stopUpdates.
     */
    public abstract boolean isRunning();

    public interface LocationCallback {
        void onLocation(Location location);
    }

    /**
     * Used for plain clients, which only affect whether updates run and are handed no locations.
     */
    public static class NoOpLocationCallback implements LocationCallback {
        @Override
        public void onLocation(Location location) {
        }
    }

    /**
     * An inner class, so its observer can call the supplier's reconcileUpdates and change its
     * clients map. The owner is held weakly, like the map key.
     */
    public class LifecycleLocationClient implements LocationCallback {
        public final LocationChangeListener listener;
        public final LifecycleListener lifecycleObserver;
        public final WeakReference<LifecycleHost> ownerRef;

        public LifecycleLocationClient(LifecycleHost owner, LocationChangeListener listener) {
            ownerRef = new WeakReference<>(owner);
            this.listener = listener;
            final Lifecycle lifecycle = owner.getLifecycle();
            // Pause and resume re-evaluate whether updates should run. Destroy unregisters this
            // observer and removes the owner's entry without a reconcile.
            final LifecycleCallbacks lifecycleObserverBase = new LifecycleCallbacks() {
                @Override
                public void onPause(LifecycleHost owner) {
                    reconcileUpdates();
                }

                @Override
                public void onResume(LifecycleHost owner) {
                    reconcileUpdates();
                }

                @Override
                public void onDestroy(LifecycleHost owner) {
                    final LifecycleHost owner2 = ownerRef.get();
                    if (owner2 != null) {
                        owner2.getLifecycle().removeObserver(LifecycleLocationClient.this.lifecycleObserver);
                        clients.remove(owner2);
                    }
                }
            };
            lifecycleObserver = lifecycleObserverBase;
            // addLifecycleClient calls reconcileUpdates right after this constructor, so the
            // owner's current state takes effect before any event arrives.
            lifecycle.addObserver(lifecycleObserver);
        }

        @Override
        public void onLocation(Location location) {
            // Null when the owner was added through addOwner.
            if (listener != null) {
                listener.onLocationChanged(location);
            }
        }
    }
}
