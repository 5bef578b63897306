package app.core;

/**
 * The icons of the bodies, each with its width relative to its height (Saturn's includes the
 * rings).
 */
public enum PlanetSprite {
    SUN(1.0f),
    MOON(1.0f),
    MERCURY(1.0f),
    VENUS(1.0f),
    EARTH(1.0f),
    MARS(1.0f),
    JUPITER(1.0f),
    SATURN(2.25f),
    URANUS(1.0f),
    NEPTUNE(1.0f),
    PLUTO(1.0f);

    public final float aspect;

    PlanetSprite(float aspect) {
        this.aspect = aspect;
    }
}
