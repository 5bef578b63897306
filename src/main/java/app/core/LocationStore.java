package app.core;

/**
 * The settings the location source is configured with; kind 0 holds the app's settings store.
 */
public final class LocationStore {

    /** The store shared by the screens, created by the main screen. */
    public static volatile LocationStore instance = null;

    public final int kind;
    public final Object prefs;

    public LocationStore(int kind, AppPrefs prefs) {
        this.kind = kind;
        this.prefs = prefs;
    }
}
