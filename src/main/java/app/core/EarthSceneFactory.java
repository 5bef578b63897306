package app.core;

/**
 * Makes the EarthScene of an instant: the terminator from the Sun's apparent place, and the
 * sublunar point from the Moon's apparent geocentric right ascension and declination and the
 * apparent sidereal time.
 */
public final class EarthSceneFactory {

    public final BodyContext time;
    public int count = 360;

    public EarthSceneFactory(BodyContext time) {
        this.time = time;
    }

    public final EarthScene create() {
        Ephemeris2 terminator = new EphemerisBuilder(time).setCount(count).build();
        OrbitalState moon = Coordinates.getMoonTopocentric(time.julianCenturies());
        double theta = TimeUtil.siderealTime(time, true);
        double lon = AngleMath.wrap(Math.toDegrees(moon.rightAscension - theta) + 180.0, 360.0) - 180.0;
        return new EarthScene(time, terminator, lon, Math.toDegrees(moon.declination));
    }
}
