package app.core;

/**
 * The moons of a planet given as the constants of its moon enum (Mars, Neptune, Pluto), placed
 * in the planet's sky frame like the other moon systems.
 */
public final class MoonArrayModel extends OrbitModel {
    public final Body2[] moons;

    public MoonArrayModel(Body2[] moons) {
        super((Planet) moons[0].getCentralBody(), 0);
        this.moons = moons;
    }
}
