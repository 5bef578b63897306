package app.core;

import java.io.InputStream;

/**
 * Reads a map file that the user picked and says what is to be imported.
 */
public interface MapLoader {
    EventMarker loadMapFile(InputStream stream);
}
