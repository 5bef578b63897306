package app.core;

import java.util.HashMap;

/** The ad network adapters known by class name; none are installed in this app. */
public final class AdapterRegistry {
    public final HashMap<String, AdapterInfo> adapters = new HashMap<>();

    public final AdapterInfo find(String className) {
        return this.adapters.get(className);
    }
}
