package app.core;

import java.util.HashMap;
import java.util.Set;

/**
 * The view models of one screen by key; kept across configuration changes and cleared when the
 * screen is finished.
 */
public class ModelStore {

    private final HashMap<String, Object> models = new HashMap<>();

    public final synchronized Object get(String key) {
        return models.get(key);
    }

    public final synchronized void put(String key, Object model) {
        models.put(key, model);
    }

    public final synchronized Set<String> keys() {
        return new java.util.HashSet<>(models.keySet());
    }

    public final synchronized void clear() {
        models.clear();
    }
}
