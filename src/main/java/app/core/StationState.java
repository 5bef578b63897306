package app.core;

/** Where a space station is at one instant: its sub-point (lon, lat) and height in km. */
public final class StationState {
    public final BodyContext time;
    public final OrbitalState position;
    public final double height;

    public StationState(final BodyContext time, final OrbitalState position, final double height) {
        this.time = time;
        this.position = position;
        this.height = height;
    }
}
