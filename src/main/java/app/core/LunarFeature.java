package app.core;

/**
 * A named feature of the moon's surface: longitude and latitude in degrees, and its size in km,
 * one value, or two for the extents of an elongated feature.
 */
public final class LunarFeature {
    public final String name;
    public final double longitude;
    public final double latitude;
    public final double[] sizes;

    public LunarFeature(String name, double longitude, double latitude, double... sizes) {
        this.name = name;
        this.longitude = longitude;
        this.latitude = latitude;
        this.sizes = sizes;
    }
}
