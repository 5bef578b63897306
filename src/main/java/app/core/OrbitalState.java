/*
 * Immutable 3-vector that holds its Cartesian components together with their spherical form,
 * computed once when it is built, so readers in any frame take the angles without working them out
 * again. Each arithmetic method returns a new instance made through the public constructor, so the
 * angles of a result always follow from its components. Only the spherical factories keep the
 * angles they were given.
 */
package app.core;

/**
 * A 3-vector with its spherical coordinates. longitude is atan2(y, x) and latitude the angle
 * above the xy plane, both in radians; radius is the length. The other field names carry the
 * same three values for the frames callers read them in (right ascension and declination,
 * azimuth and altitude).
 */
public final class OrbitalState {
    public final double x;
    public final double y;
    public final double z;
    public final double longitude;
    public final double latitude;
    public final double radius;
    public final double lon;
    public final double lat;
    public final double angle;
    public final double elevation;
    public final double altitude;
    public final double azimuth;
    public final double zenith;
    public final double rightAscension;
    public final double declination;
    public final double distance;
    public final double velocity;

    /**
     * Longitude comes out in (-π, π] and latitude in [-π/2, π/2]; for (0, 1, 1) that is longitude
     * π/2, latitude π/4 and radius √2. The zero vector gets 0 for both angles, because atan2(0, 0)
     * is 0.
     */
    public OrbitalState(double x, double y, double z) {
        this(x, y, z, Math.atan2(y, x), Math.atan2(z, Math.sqrt(x * x + y * y)), Math.sqrt(x * x + y * y + z * z));
    }

    /**
     * Every alias copies one of the same three values, so changing how an angle is stored here
     * changes each named view of it.
     */
    private OrbitalState(double x, double y, double z, double longitude, double latitude, double radius) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.longitude = longitude;
        this.latitude = latitude;
        this.radius = radius;
        this.lon = longitude;
        this.angle = longitude;
        this.azimuth = longitude;
        this.rightAscension = longitude;
        this.lat = latitude;
        this.elevation = latitude;
        this.altitude = latitude;
        this.zenith = latitude;
        this.declination = latitude;
        this.distance = radius;
        this.velocity = radius;
    }

    /**
     * Longitude and latitude in radians.
     */
    public static OrbitalState fromSpherical(double longitude, double latitude, double radius) {
        // The angles are stored as passed rather than worked out again from x, y and z, so a
        // longitude of 2π stays 2π here, while a vector built from the same components would
        // report a value near 0.
        double c = Math.cos(latitude) * radius;
        return new OrbitalState(Math.cos(longitude) * c, Math.sin(longitude) * c, Math.sin(latitude) * radius,
                longitude, latitude, radius);
    }

    public static OrbitalState create(double longitude, double latitude, double radius) {
        return fromSpherical(longitude, latitude, radius);
    }

    public static OrbitalState fromAngles(double longitude, double latitude, double radius) {
        return fromSpherical(longitude, latitude, radius);
    }

    public static OrbitalState fromPolar(double longitude, double latitude, double radius) {
        return fromSpherical(longitude, latitude, radius);
    }

    /**
     * length, getDistance and getDistanceKm all return the stored radius, in whatever unit the
     * components carry.
     */
    public final double length() {
        return this.radius;
    }

    public final double getDistance() {
        return this.radius;
    }

    public final double getDistanceKm() {
        return this.radius;
    }

    public final double dot(OrbitalState other) {
        return this.x * other.x + this.y * other.y + this.z * other.z;
    }

    /**
     * Right-handed: the x axis crossed with the y axis gives the z axis. OrbitModel relies on this
     * order when it builds its equator and sky frames.
     */
    public final OrbitalState cross(OrbitalState other) {
        return new OrbitalState(this.y * other.z - this.z * other.y, this.z * other.x - this.x * other.z,
                this.x * other.y - this.y * other.x);
    }

    public final OrbitalState plus(OrbitalState other) {
        return new OrbitalState(this.x + other.x, this.y + other.y, this.z + other.z);
    }

    public final OrbitalState add(OrbitalState other) {
        return plus(other);
    }

    public final OrbitalState subtract(OrbitalState other) {
        return new OrbitalState(this.x - other.x, this.y - other.y, this.z - other.z);
    }

    public final OrbitalState minus(OrbitalState other) {
        return subtract(other);
    }

    /**
     * This position as seen from origin.
     */
    public final OrbitalState relativeTo(OrbitalState origin) {
        return subtract(origin);
    }

    public final OrbitalState scale(double factor) {
        return new OrbitalState(this.x * factor, this.y * factor, this.z * factor);
    }

    public final OrbitalState multiply(double factor) {
        return scale(factor);
    }

    public final OrbitalState times(double factor) {
        return scale(factor);
    }

    public final OrbitalState divide(double divisor) {
        return new OrbitalState(this.x / divisor, this.y / divisor, this.z / divisor);
    }

    /**
     * Divides by the stored radius, so a zero vector gives NaN in each component.
     */
    public final OrbitalState unit() {
        return divide(this.radius);
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof OrbitalState)) {
            return false;
        }
        OrbitalState o = (OrbitalState) other;
        // Only the components are compared, and exactly, so two instances with different stored
        // angles but the same x, y and z are equal.
        return this.x == o.x && this.y == o.y && this.z == o.z;
    }

    @Override
    public final int hashCode() {
        return (Double.hashCode(this.x) * 31 + Double.hashCode(this.y)) * 31 + Double.hashCode(this.z);
    }

    @Override
    public final String toString() {
        return "(" + this.x + ", " + this.y + ", " + this.z + ")";
    }
}
