package app.core;

import java.util.HashMap;

/**
 * Values a new view model may be built with: the application and the screen's intent extras.
 */
public class CreationExtras {

    public static final String APPLICATION_KEY = "application";
    public static final String DEFAULT_ARGS_KEY = "defaultArgs";

    private final HashMap<String, Object> values = new HashMap<>();

    public final Object get(String key) {
        return values.get(key);
    }

    public final CreationExtras set(String key, Object value) {
        values.put(key, value);
        return this;
    }
}
