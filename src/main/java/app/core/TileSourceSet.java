package app.core;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Set;

import org.osmdroid.tileprovider.tilesource.ITileSource;
import org.osmdroid.views.MapView;

/**
 * The tile sources a map offers, one per map type, with the attributions (name, link) to show for
 * them.
 */
public class TileSourceSet {
    public final EnumMap<Route, ITileSource> tileSources = new EnumMap<>(Route.class);
    public final ArrayList<String[]> target = new ArrayList<>();
    public Route current = null;

    public TileSourceSet() {
    }

    public TileSourceSet(ITileSource source) {
        this(source, Route.NORMAL);
    }

    public TileSourceSet(ITileSource source, Route route) {
        tileSources.put(route, source);
    }

    public void addEntry(String name, String link) {
        target.add(new String[]{name, link});
    }

    /**
     * The type shown first: NORMAL when offered, else the first type there is.
     */
    public Route getTag() {
        if (tileSources.containsKey(Route.NORMAL) || tileSources.isEmpty()) {
            return Route.NORMAL;
        }
        return tileSources.keySet().iterator().next();
    }

    public Set<Route> getEntries() {
        return tileSources.keySet();
    }

    public ITileSource getSource(Route route) {
        ITileSource source = tileSources.get(route);
        return source != null ? source : tileSources.get(getTag());
    }

    public TileSourceInfo getSchedule() {
        ITileSource source = getSource(current != null ? current : getTag());
        if (source == null) {
            return new TileSourceInfo(0, 19, 256, null);
        }
        return new TileSourceInfo(source.getMinimumZoomLevel(), source.getMaximumZoomLevel(), source.getTileSizePixels(), source.getCopyrightNotice());
    }

    /**
     * Shows the source of the given type on the map (the first type's when it has none) and
     * returns the type now shown.
     */
    public Route mergeWith(Route route, MapView mapView) {
        Route shown = tileSources.containsKey(route) ? route : getTag();
        ITileSource source = tileSources.get(shown);
        if (source != null && mapView.getTileProvider().getTileSource() != source) {
            mapView.setTileSource(source);
        }
        current = shown;
        return shown;
    }
}
