package app.core;

/**
 * Triton, Nereid and Proteus, the largest moons of Neptune. Mean orbital elements (JPL, epoch
 * J2000.0, referred to the local Laplace plane): semi-major axis in AU, eccentricity, mean
 * anomaly, mean motion in degrees per Julian century, longitude of the node, inclination and
 * argument of periapsis in degrees, epoch in Julian centuries from J2000.0. ordinal() indexes
 * every table.
 */
public enum NeptuneMoonBody implements Body2 {
    TRITON, NEREID, PROTEUS;

    public static final double[][] ORBITAL_ELEMENTS = {
            {0.002371417442908832, 0.0, 352.257, 2237421.55664, 177.608, 156.865, 66.142, 0.0}, // Triton
            {0.03685759679733196, 0.7507, 359.341, 36511.39809, 335.57, 7.09, 281.117, 0.0}, // Nereid
            {0.0007864216211735159, 0.0005, 117.05, 11715957.06777, 315.131, 0.075, 301.706, 0.0}, // Proteus
    };
    public static final double[] RADIUS_KM = {1353.4, 170.0, 210.0};
    public static final double[] MASS_KG = {2.139e22, 3.1e19, 4.4e19};

    @Override
    public final String getName() {
        return name().substring(0, 1) + name().substring(1).toLowerCase();
    }

    @Override
    public final Number getNumber(String key) {
        switch (key) {
            case "radiusInKm":
                return RADIUS_KM[ordinal()];
            case "massInKg":
                return MASS_KG[ordinal()];
            default:
                return null;
        }
    }

    @Override
    public final CelestialBody2 getCenter() {
        return Planet.NEPTUNE;
    }

    @Override
    public final CelestialBody4 createOrbit(BodyContext context) {
        return new CelestialBody4(new Elements(2, ORBITAL_ELEMENTS[ordinal()]), Planet.NEPTUNE);
    }
}
