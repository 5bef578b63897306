package app.core;

/**
 * The day/night line of the world map at an instant together with the point the Moon stands
 * overhead (degrees, east and north positive).
 */
public final class EarthScene extends Ephemeris2 {

    public final BodyContext time;
    public final double moonLongitude;
    public final double moonLatitude;

    public EarthScene(BodyContext time, Ephemeris2 terminator, double moonLongitude, double moonLatitude) {
        super(terminator.angles, terminator.flipped, terminator.sunLongitude, terminator.sunLatitude);
        this.time = time;
        this.moonLongitude = moonLongitude;
        this.moonLatitude = moonLatitude;
    }
}
