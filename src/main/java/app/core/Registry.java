package app.core;

import java.util.LinkedHashMap;

public final class Registry {
    /**
     * The one shared instance; the class keeps no state of its own.
     */
    public static final Registry INSTANCE = new Registry();

    static {
        // built during class init and not kept
        new LinkedHashMap<>();
    }
}
