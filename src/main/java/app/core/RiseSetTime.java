package app.core;

/**
 * A rise, set, culmination or meridian passage of a body, with its azimuth (degrees from the
 * north through east) and altitude (degrees) at that time. Orders by time.
 */
public final class RiseSetTime implements Comparable<RiseSetTime> {
    public final EventKind kind;
    public final BodyContext time;
    public final double azimuth;
    public final double altitude;
    public final CelestialBody5 body;

    public RiseSetTime(EventKind kind, BodyContext time, double azimuth, double altitude, CelestialBody5 body) {
        this.kind = kind;
        this.time = time;
        this.azimuth = azimuth;
        this.altitude = altitude;
        this.body = body;
    }

    @Override
    public final int compareTo(RiseSetTime other) {
        int c = this.time.compareTo(other.time);
        return c != 0 ? c : this.kind.compareTo(other.kind);
    }
}
