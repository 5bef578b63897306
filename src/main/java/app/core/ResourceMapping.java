package app.core;

import at.mivania.android.planets.R;

import java.util.TreeMap;

/**
 * The Wikipedia page of each moon system of the moons screen, looked up by its planet.
 */
public final class ResourceMapping {
    /** The shared lookup, made on first use. */
    public static volatile ResourceMapping instance;
    public final TreeMap entries = new TreeMap();
    /** The key of a planet: its enum name. */
    public final Transform keyMapper = planet -> ((Planet) planet).name();

    public ResourceMapping() {
        this.entries.put(Planet.EARTH.name(), R.string.wikipediaMoon);
        this.entries.put(Planet.MARS.name(), R.string.wikipediaMoonsOfMars);
        this.entries.put(Planet.JUPITER.name(), R.string.wikipediaMoonsOfJupiter);
        this.entries.put(Planet.SATURN.name(), R.string.wikipediaMoonsOfSaturn);
        this.entries.put(Planet.URANUS.name(), R.string.wikipediaMoonsOfUranus);
        this.entries.put(Planet.NEPTUNE.name(), R.string.wikipediaMoonsOfNeptune);
        this.entries.put(Planet.PLUTO.name(), R.string.wikipediaMoonsOfPluto);
    }
}
