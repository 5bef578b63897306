package app.core;

import at.mivania.android.planets.MoonsWidgetProvider;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** The planets that have a moon system to show, each with its model, in display order. */
public final class ModelRegistry {
    private static volatile Map all;

    private ModelRegistry() {
    }

    public static Map getAll() {
        Map result = all;
        if (result == null) {
            LinkedHashMap map = new LinkedHashMap();
            for (ModelProvider provider : MoonsWidgetProvider.systems) {
                map.put(provider.getInfo(), provider);
            }
            result = Collections.unmodifiableMap(map);
            all = result;
        }
        return result;
    }
}
