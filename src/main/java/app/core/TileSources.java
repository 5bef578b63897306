package app.core;

/**
 * The web tile sources used without further setup.
 */
public final class TileSources {
    /**
     * Its 0, 19 and 256 match the default TileSourceInfo that TileSourceSet uses when it has no
     * source.
     */
    public static final XyzTileSource openStreetMap = new XyzTileSource("Mapnik", 0, 19, 256, ".png",
            new String[]{"https://tile.openstreetmap.org/"}, "© OpenStreetMap contributors", 7);
    /**
     * Three servers are listed for one map, and 17 stands where openStreetMap has 19.
     */
    public static final XyzTileSource openTopoMap = new XyzTileSource("OpenTopoMap", 0, 17, 256, ".png",
            new String[]{"https://a.tile.opentopomap.org/", "https://b.tile.opentopomap.org/", "https://c.tile.opentopomap.org/"},
            "Map data: © OpenStreetMap contributors, SRTM | Map style: © OpenTopoMap (CC-BY-SA)", 7);
}
