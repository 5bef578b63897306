package app.core;

/**
 * A point of the central line of a solar eclipse at one instant: where the shadow axis meets the
 * Earth, the Sun's altitude there, the width of the path and the duration of the central phase.
 */
public final class EclipseEvent {
    public final BodyContext bodyContext;
    /** Geodetic latitude and east longitude in degrees. */
    public final double latitude;
    public final double longitude;
    public final double sunAltitude;
    /** Width of the umbral or antumbral path in km. */
    public final double width;
    /** Duration of totality or annularity on the central line, in seconds. */
    public final double duration;

    public EclipseEvent(BodyContext bodyContext, double latitude, double longitude, double sunAltitude,
                        double width, double duration) {
        this.bodyContext = bodyContext;
        this.latitude = latitude;
        this.longitude = longitude;
        this.sunAltitude = sunAltitude;
        this.width = width;
        this.duration = duration;
    }
}
