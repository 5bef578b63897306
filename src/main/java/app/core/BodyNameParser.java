package app.core;

import java.util.List;

/**
 * Finds a body of the solar system or a star by its name.
 */
public final class BodyNameParser {
    private BodyNameParser() {
    }

    /**
     * The Sun, the Moon, a planet, a moon of a planet, a minor planet of the catalogue or a star;
     * IllegalArgumentException when the name is none of them.
     */
    public static CelestialBody5 parse(String name) {
        if (name == null) {
            throw new IllegalArgumentException();
        }
        if (name.equalsIgnoreCase("Sun")) {
            return Sun.THE_INSTANCE;
        }
        if (name.equalsIgnoreCase("Moon")) {
            return MoonBody2.getInstance();
        }
        for (Planet planet : Planet.values()) {
            if (planet.name().equalsIgnoreCase(name)) {
                return planet;
            }
            for (Object moon : (List) planet.getMoons()) {
                if (((CelestialBody5) moon).getName().equalsIgnoreCase(name)) {
                    return (CelestialBody5) moon;
                }
            }
        }
        Statistic minor = MinorPlanetCatalog.getInstance().findBody(name);
        if (minor != null) {
            return (CelestialBody5) minor;
        }
        return BodyLookup.instance.find(name);
    }
}
