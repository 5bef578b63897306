package app.core;

/**
 * Makes the report events of the ad client: each event collects parameters and pings them when
 * reported.
 */
public final class Watchdog {
    public final SharedPrefs prefs;

    public Watchdog(SharedPrefs prefs) {
        this.prefs = prefs;
    }

    public ServiceHolder newEvent() {
        return new ServiceHolder(this.prefs);
    }
}
