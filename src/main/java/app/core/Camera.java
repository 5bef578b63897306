package app.core;

/**
 * A geographic box for the map camera to show: longitudes west/east, latitudes north/south, in
 * degrees.
 */
public final class Camera {
    public final double west;
    public final double north;
    public final double east;
    public final double south;

    public Camera(double west, double north, double east, double south) {
        this.west = west;
        this.north = north;
        this.east = east;
        this.south = south;
    }
}
