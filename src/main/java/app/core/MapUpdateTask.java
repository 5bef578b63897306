package app.core;

import org.mapsforge.map.model.common.Observer;

/**
 * The offline map's updates: kind 0 (every 500 ms) redraws the moving location marker, kind 1 tells
 * the map's owner once that the map is ready, kind 2 (on each move of the map) clears the label of a
 * selected marker that went out of view.
 */
public final class MapUpdateTask implements Runnable, Observer {
    public final MapLayer layer;
    public final int kind;

    public MapUpdateTask(MapLayer layer, int kind) {
        this.layer = layer;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                if (layer.locationMarker != null) {
                    layer.locationMarker.requestRedraw();
                }
                break;
            case 1:
                if (layer.resources != null) {
                    layer.resources.run();
                }
                break;
            default:
                onChange();
                break;
        }
    }

    @Override
    public void onChange() {
        Object selected = layer.selectionHandler.slotB;
        if (selected instanceof MarkerItem && layer.mapView != null
                && !layer.mapView.getBoundingBox().contains(((MarkerItem) selected).getLatLong())) {
            layer.mapView.post(() -> layer.selectionHandler.removeLayer());
        }
    }
}
