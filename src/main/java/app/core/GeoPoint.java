/*
 * A value type for a latitude and longitude pair, compared by exact double values.
 */
package app.core;

/** A point on the Earth's surface, in degrees. */
public final class GeoPoint {
    public final double latitude;
    public final double longitude;

    public GeoPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof GeoPoint)) {
            return false;
        }
        GeoPoint that = (GeoPoint) other;
        // Double.compare treats NaN as equal to itself and 0.0 as unequal to -0.0, which keeps
        // equals consistent with Double.hashCode.
        return Double.compare(this.latitude, that.latitude) == 0 && Double.compare(this.longitude, that.longitude) == 0;
    }

    @Override
    public final int hashCode() {
        // Combines the coordinates as 31·h(latitude) + h(longitude), so swapped coordinates
        // usually hash differently.
        return Double.hashCode(this.latitude) * 31 + Double.hashCode(this.longitude);
    }

    @Override
    public final String toString() {
        return this.latitude + "," + this.longitude;
    }
}
