package app.core;

/**
 * Spherical coordinates: longitude and latitude in radians, radius in the unit of the source.
 */
public final class SphericalPosition {
    public final double longitude;
    public final double latitude;
    public final double radius;

    public SphericalPosition(double longitude, double latitude, double radius) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.radius = radius;
    }

    public final OrbitalState toVector() {
        return OrbitalState.fromSpherical(this.longitude, this.latitude, this.radius);
    }
}
