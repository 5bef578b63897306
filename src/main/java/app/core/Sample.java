package app.core;

/**
 * A point found on the Earth: longitude and latitude in degrees, and a magnitude that is negative
 * where the point does not count (for the central eclipse line: the Sun's altitude there).
 */
public final class Sample {
    public final double longitude;
    public final double latitude;
    public final double magnitude;

    public Sample(double longitude, double latitude, double magnitude) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.magnitude = magnitude;
    }
}
