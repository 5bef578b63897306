package app.core;

import org.osmdroid.config.Configuration;
import org.osmdroid.config.IConfigurationProvider;

/**
 * The osmdroid settings (tile cache, user agent), loaded from the app's preferences.
 */
public final class MapConfiguration {

    private MapConfiguration() {
    }

    public static IConfigurationProvider getInstance() {
        return Configuration.getInstance();
    }
}
