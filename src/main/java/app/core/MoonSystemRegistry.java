package app.core;

import at.mivania.android.planets.MoonsWidgetProvider;

import java.util.LinkedHashMap;

/**
 * The moon systems in display order (Earth to Pluto), keyed by the lower-case planet name. The
 * position in this order is the "objIndex" the moons screen opens with.
 */
public final class MoonSystemRegistry {

    public static LinkedHashMap getAll() {
        final LinkedHashMap<String, ModelProvider> all = new LinkedHashMap<>();
        for (final ModelProvider system : MoonsWidgetProvider.systems) {
            all.put(((PlanetDelegate) system).getInfo().getName().toLowerCase(), system);
        }
        return all;
    }
}
