package app.core;

/**
 * The point of a planet's surface below the observer: planetographic longitude and latitude in
 * radians.
 */
public final class SubPlanetPoint {
    public final double longitude;
    public final double latitude;

    public SubPlanetPoint(double longitude, double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }
}
