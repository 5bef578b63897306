package app.core;

/**
 * The five major moons of Uranus. Mean orbital elements (JPL, epoch J2000.0,
 * referred to the local Laplace plane): semi-major axis in AU, eccentricity, mean anomaly, mean
 * motion in degrees per Julian century, longitude of the node, inclination and argument of
 * periapsis in degrees, epoch in Julian centuries from J2000.0. ordinal() indexes every table.
 */
public enum UranusMoonBody implements Body2 {
    MIRANDA, ARIEL, UMBRIEL, TITANIA, OBERON;

    public static final double[][] ORBITAL_ELEMENTS = {
            {0.0008679668994780686, 0.0013, 311.33, 9302577.42303, 326.438, 4.338, 68.312, 0.0}, // Miranda
            {0.001276281534667592, 0.0012, 39.481, 5217072.7773525, 22.394, 0.041, 115.349, 0.0}, // Ariel
            {0.001778006590303695, 0.0039, 12.469, 3172886.2912575, 33.485, 0.128, 84.709, 0.0}, // Umbriel
            {0.0029164719922714784, 0.0011, 24.614, 1510361.03919, 99.771, 0.079, 284.4, 0.0}, // Titania
            {0.0039005301163019834, 0.0014, 283.088, 976659.9891299999, 279.771, 0.068, 104.4, 0.0}, // Oberon
    };
    public static final double[] RADIUS_KM = {235.8, 578.9, 584.7, 788.4, 761.4};
    public static final double[] MASS_KG = {6.4e19, 1.251e21, 1.275e21, 3.400e21, 3.076e21};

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
        return Planet.URANUS;
    }

    @Override
    public final CelestialBody4 createOrbit(BodyContext context) {
        return new CelestialBody4(new Elements(2, ORBITAL_ELEMENTS[ordinal()]), Planet.URANUS);
    }
}
