package app.core;

import org.osmdroid.tileprovider.tilesource.TileSourcePolicy;
import org.osmdroid.tileprovider.tilesource.XYTileSource;

/**
 * Web map tiles addressed as zoom/x/y under one of the base URLs. The system property
 * "planets.tileServer", when set, replaces the base URL, so a run can fetch tiles from a server on
 * this machine.
 */
public class XyzTileSource extends XYTileSource {
    public XyzTileSource(String name, int minZoom, int maxZoom, int tileSize, String extension, String[] baseUrls, String copyright, int policyFlags) {
        super(name, minZoom, maxZoom, tileSize, extension, baseUrls, copyright, new TileSourcePolicy(2, policyFlags));
    }

    @Override
    public String getBaseUrl() {
        String server = System.getProperty("planets.tileServer");
        return server != null ? server : super.getBaseUrl();
    }
}
