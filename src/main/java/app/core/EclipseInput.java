package app.core;

/**
 * Local quantities of a solar eclipse for one place and instant, from the shadow geometry of
 * OrbitEphemeris (Besselian elements): the Moon's offset from the observer on the fundamental
 * plane and the penumbral and umbral radii there, in Earth radii.
 */
public final class EclipseInput {
    public final BodyContext time;
    public final BodyContext body;
    public final BodyContext bodyContext;
    /** Holds the OrbitEphemeris the values below come from. */
    public final OptionalValue ephemeris;
    /** Geodetic latitude and east longitude of the observer in radians. */
    public final double latitude;
    public final double longitude;
    /** Local hour angle of the shadow axis in degrees. */
    public final double angleDegrees;
    /** u = x - xi and v = y - eta. */
    public final double offsetX;
    public final double offsetY;
    /** Penumbral radius L1' at the observer. */
    public final double sunRadius;
    /** Umbral radius L2' at the observer, negative when the eclipse is total there. */
    public final double moonRadius;

    public EclipseInput(final BodyContext time, final double latitude, final double longitude) {
        this.time = time;
        this.body = time;
        this.bodyContext = time;
        this.latitude = latitude;
        this.longitude = longitude;
        final OrbitEphemeris geometry = new OrbitEphemeris(time);
        this.ephemeris = new OptionalValue(geometry);
        final double d = geometry.eccentricity;
        final double hourAngle = geometry.result + longitude;
        this.angleDegrees = Math.toDegrees(hourAngle);
        final double reduced = Math.atan(0.99664719 * Math.tan(latitude));
        final double rhoSin = 0.99664719 * Math.sin(reduced);
        final double rhoCos = Math.cos(reduced);
        final double xi = rhoCos * Math.sin(hourAngle);
        final double eta = rhoSin * Math.cos(d) - rhoCos * Math.cos(hourAngle) * Math.sin(d);
        final double zeta = rhoSin * Math.sin(d) + rhoCos * Math.cos(hourAngle) * Math.cos(d);
        this.offsetX = geometry.latitudeA - xi;
        this.offsetY = geometry.latitudeB - eta;
        this.sunRadius = geometry.valueA - zeta * Math.tan(geometry.offsetA);
        this.moonRadius = geometry.valueB - zeta * Math.tan(geometry.offsetB);
    }
}
