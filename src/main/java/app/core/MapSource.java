package app.core;

import android.content.Context;

import at.mivania.android.planets.R;

import org.osmdroid.util.MapTileIndex;

/**
 * The web and offline maps the OSM map can show; the order is the one the map provider switches on.
 */
public enum MapSource {
    MAPNIK, OPENTOPOMAP, BASEMAP_AT, GEODATENZENTRUM, SWISSTOPO, SOSM_CH, MAPSFORGE_OSM;

    /** basemap.at: the map of Austria, or its aerial image with labels when hybrid is set. */
    public static XyzTileSource createBasemapSource(Context context, boolean hybrid) {
        return new RowColumnTileSource(hybrid ? "basemap.at.ortho" : "basemap.at", 0, 19,
                hybrid ? ".jpeg" : ".png", new String[]{hybrid ? "https://maps.wien.gv.at/basemap/bmaporthofoto30cm/normal/google3857/"
                : "https://maps.wien.gv.at/basemap/geolandbasemap/normal/google3857/"}, context.getString(R.string.basemapAtCopyright));
    }

    /** swisstopo: the national map of Switzerland, or its aerial image. */
    public static XyzTileSource createSwisstopoSource(Context context, boolean satellite) {
        return new XyzTileSource(satellite ? "swisstopo.swissimage" : "swisstopo.pixelkarte", 0, 19, 256, ".jpeg",
                new String[]{satellite ? "https://wmts.geo.admin.ch/1.0.0/ch.swisstopo.swissimage/default/current/3857/"
                        : "https://wmts.geo.admin.ch/1.0.0/ch.swisstopo.pixelkarte-farbe/default/current/3857/"}, "© swisstopo", 3);
    }

    /** A WMTS source whose tile paths name the row before the column (zoom/y/x). */
    public static final class RowColumnTileSource extends XyzTileSource {
        public RowColumnTileSource(String name, int minZoom, int maxZoom, String extension, String[] baseUrls, String copyright) {
            super(name, minZoom, maxZoom, 256, extension, baseUrls, copyright, 3);
        }

        @Override
        public String getTileURLString(long index) {
            return getBaseUrl() + MapTileIndex.getZoom(index) + "/" + MapTileIndex.getY(index) + "/" + MapTileIndex.getX(index) + imageFilenameEnding();
        }
    }
}
