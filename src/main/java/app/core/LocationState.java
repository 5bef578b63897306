package app.core;

import android.location.Location;

/**
 * The state of a location request: the last location it gave and whether it still listens.
 */
public final class LocationState {
    public volatile Location lastLocation = null;
    public volatile boolean listening = false;
}
