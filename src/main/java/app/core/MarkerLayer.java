package app.core;

import org.mapsforge.core.model.LatLong;
import org.mapsforge.core.model.Point;

/**
 * A pin for a map item on the offline map; a tap on it goes to the map's controller.
 */
public final class MarkerLayer extends MarkerItem {
    public final MapItem item;
    public final MapLayer layer;

    public MarkerLayer(LatLong position, MarkerBitmap image, int horizontalOffset, int verticalOffset, MapItem item, MapLayer layer) {
        super(position, image, horizontalOffset, verticalOffset, item);
        this.item = item;
        this.layer = layer;
    }

    @Override
    public boolean onTap(LatLong tapLatLong, Point layerXY, Point tapXY) {
        if (!contains(layerXY, tapXY)) {
            return false;
        }
        MapController controller = layer.controller;
        return controller != null && controller.onSelectionChanged(this, item);
    }
}
