package app.core;

/**
 * The place local eclipse circumstances are computed for: latitude in degrees (north positive)
 * and longitude in degrees counted positive to the west, as in the Besselian elements; east
 * longitude is -longitude.
 */
public final class ObserverLocation {

    public final double latitude;
    public final double longitude;

    public ObserverLocation(double latitude, double westLongitude) {
        this.latitude = latitude;
        this.longitude = westLongitude;
    }

    public static ObserverLocation ofEastLongitude(double latitude, double eastLongitude) {
        return new ObserverLocation(latitude, -eastLongitude);
    }

    public final double eastLongitude() {
        return -longitude;
    }

    @Override
    public String toString() {
        return latitude + "," + eastLongitude();
    }
}
