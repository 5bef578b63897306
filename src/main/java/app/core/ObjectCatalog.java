package app.core;

import java.util.LinkedHashMap;

import at.mivania.android.planets.MoonsWidgetProvider;

/**
 * The planets with moons whose systems the moon screens offer, by lower-case name, in the order
 * of the widget's list.
 */
public final class ObjectCatalog {

    private ObjectCatalog() {
    }

    public static LinkedHashMap<String, ModelProvider> getObjects() {
        final LinkedHashMap<String, ModelProvider> objects = new LinkedHashMap<>();
        for (ModelProvider system : MoonsWidgetProvider.systems) {
            objects.put(((PlanetDelegate) system).getInfo().getName().toLowerCase(), system);
        }
        return objects;
    }
}
