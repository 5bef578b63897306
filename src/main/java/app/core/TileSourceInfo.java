package app.core;

/**
 * What the map view needs to know of a tile source: its zoom range, tile size and copyright.
 */
public final class TileSourceInfo {
    public final double minZoom;
    public final double maxZoom;
    public final int tileSize;
    public final String copyright;

    public TileSourceInfo(double minZoom, double maxZoom, int tileSize, String copyright) {
        this.minZoom = minZoom;
        this.maxZoom = maxZoom;
        this.tileSize = tileSize;
        this.copyright = copyright;
    }
}
