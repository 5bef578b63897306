package app.core;

/**
 * The moons of Uranus as seen from the Earth.
 */
public final class UranusModel extends OrbitModel {
    public static final int DEFAULT = 0;

    public UranusModel(int option) {
        super(Planet.URANUS, option);
    }
}
