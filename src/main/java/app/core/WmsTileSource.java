/*
 * Turns an osmdroid tile index into a WMS GetMap URL. It computes the tile's square box in Web
 * Mercator metres from its zoom, x and y, and appends that box and the image size to the base URL.
 */
package app.core;

import java.util.Locale;

import org.osmdroid.util.MapTileIndex;

/**
 * Tiles fetched from a WMS server as Web Mercator (EPSG:3857) images of the tile's box.
 */
public final class WmsTileSource extends XyzTileSource {
    /**
     * Half the width of the Web Mercator world in metres. Both axes run from -HALF_WORLD to
     * HALF_WORLD.
     */
    public static final double HALF_WORLD = 20037508.342789244;
    public final int imageSize;

    public WmsTileSource(String name, int tileSize, String[] baseUrls, String copyright, int imageSize) {
        // Zoom levels 0 to 18 are served as PNG.
        super(name, 0, 18, tileSize, ".png", baseUrls, copyright, 3);
        this.imageSize = imageSize;
    }

    @Override
    public String getTileURLString(long index) {
        int zoom = MapTileIndex.getZoom(index);
        // The tile's edge in metres halves with each zoom level. Zoom 0 spans the whole 2 ×
        // HALF_WORLD, and zoom 1 spans HALF_WORLD. x counts east from the west edge and y counts
        // south from the north edge.
        double size = 2.0 * HALF_WORLD / (1 << zoom);
        double west = -HALF_WORLD + MapTileIndex.getX(index) * size;
        double north = HALF_WORLD - MapTileIndex.getY(index) * size;
        String base = getBaseUrl();
        if (!base.contains("://")) {
            base = "https://" + base;
        }
        // The box is written as minX, minY, maxX, maxY. Locale.ROOT keeps a decimal point in the
        // numbers. Because the parameters start with "&", the base URL must already carry a query
        // string.
        return String.format(Locale.ROOT, "%s&request=GetMap&layers=web&styles=&format=image/png&crs=EPSG:3857&bbox=%f,%f,%f,%f&width=%d&height=%d",
                base, west, north - size, west + size, north, imageSize, imageSize);
    }
}
