package app.core;

import java.util.LinkedHashMap;

public final class Registry {
    /**
     * The one shared instance; the class keeps no state of its own.
     */
    public static final Registry INSTANCE = new Registry();

    /** Nothing to clear, as the registry keeps no state. */
    public final void reset() {
    }

    static {
        // built during class init and not kept
        new LinkedHashMap<>();
    }
}
