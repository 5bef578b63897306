package app.core;

import java.io.InputStream;

/**
 * Where downloaded map tiles are kept.
 */
public interface TileCache {
    boolean putTile(TileSource source, long tileIndex, InputStream data, Long expirationTime);
}
