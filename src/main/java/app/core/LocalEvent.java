package app.core;

/**
 * The greatest eclipse seen from one place: when, where (longitude and latitude in radians), the
 * kind of eclipse there and how long its central phase lasts, in minutes.
 */
public final class LocalEvent {
    public final BodyContext time;
    public final double longitude;
    public final double latitude;
    public final Object type;
    public final double duration;

    public LocalEvent(BodyContext time, double longitude, double latitude, Object type, double duration) {
        this.time = time;
        this.longitude = longitude;
        this.latitude = latitude;
        this.type = type;
        this.duration = duration;
    }
}
