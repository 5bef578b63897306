package app.core;

import android.location.Location;

import androidx.lifecycle.LifecycleOwner;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

/**
 * A screen's subscription to a location provider. It passes each location on to callback, and a
 * WeakObserver on the screen's lifecycle makes the provider re-check whether it must run when the
 * screen starts, resumes, pauses or stops, and drops the subscription when the screen is destroyed.
 */
public final class ObserverRegistration implements LocationCallback {

    /** The provider as the lifecycle observer sees it: its subscribers and its re-check. */
    public static final class Manager {
        public final LocationProvider provider;
        public final WeakHashMap owners;

        public Manager(LocationProvider provider) {
            this.provider = provider;
            this.owners = provider.listeners;
        }

        public final void refresh() {
            provider.updateLocation();
        }
    }

    public final Manager manager;
    public final WeakReference ownerRef;
    public final LocationListener callback;
    public final WeakObserver observer;

    public ObserverRegistration(LocationProvider provider, HostActivity owner, LocationListener callback) {
        this.manager = new Manager(provider);
        this.ownerRef = new WeakReference(owner);
        this.callback = callback;
        this.observer = new WeakObserver(this);
        if (owner instanceof LifecycleOwner) {
            ((LifecycleOwner) owner).getLifecycle().addObserver(this.observer);
        }
    }

    @Override
    public final void onLocationChanged(Location location) {
        if (callback != null) {
            callback.onLocation(location);
        }
    }
}
