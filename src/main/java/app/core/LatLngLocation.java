package app.core;

import android.location.Location;

/**
 * A location given only by its latitude and longitude, such as one the user entered.
 */
public final class LatLngLocation extends Location {
    public LatLngLocation(double latitude, double longitude) {
        super("fixed");
        setLatitude(latitude);
        setLongitude(longitude);
        setTime(System.currentTimeMillis());
    }
}
