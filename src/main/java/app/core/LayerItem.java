package app.core;

import org.mapsforge.core.model.LatLong;
import org.mapsforge.core.model.Point;
import org.mapsforge.map.android.view.MapView;
import org.mapsforge.map.layer.overlay.Marker;

/**
 * The label of the selected marker on the offline map, drawn above the marker; a tap on it closes
 * it.
 */
public final class LayerItem extends Marker {
    public final MultiStateHolder owner;
    public final MapView mapView;
    public final MarkerBitmap image;

    public LayerItem(MultiStateHolder owner, LatLong position, MarkerBitmap image, int verticalOffset, MapView mapView, MarkerBitmap shown) {
        super(position, shown.bitmap, 0, verticalOffset);
        this.owner = owner;
        this.mapView = mapView;
        this.image = image;
    }

    @Override
    public boolean onTap(LatLong tapLatLong, Point layerXY, Point tapXY) {
        if (!contains(layerXY, tapXY)) {
            return false;
        }
        mapView.post(owner::removeLayer);
        return true;
    }
}
