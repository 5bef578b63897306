package app.core;

/**
 * Switches of the ad code: enabled, whether the ad page offers the purchases; callbackEnabled,
 * whether ad callbacks are passed on.
 */
public final class AdFlags {
    public static final AdFlags instance = new AdFlags();
    public static final BooleanStateFlow callbackEnabled = new BooleanStateFlow((Object) Boolean.FALSE);

    public final BooleanStateFlow enabled = new BooleanStateFlow((Object) Boolean.TRUE);
}
