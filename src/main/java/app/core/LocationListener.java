package app.core;

import android.location.Location;

/**
 * Told of a new location of the device.
 */
public interface LocationListener {
    void onLocation(Location location);
}
