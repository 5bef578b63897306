package app.core;

import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;

/**
 * A map pin for one MapItem. A tap goes to the map's controller first; when the controller does not
 * take it, the pin's info window opens or closes.
 */
public final class PinMarker extends Marker {
    public MapItem item = null;
    public Object clickListener = null;

    public PinMarker(MapView mapView) {
        super(mapView);
        setOnMarkerClickListener((marker, view) -> onTap());
    }

    public boolean onTap() {
        if (clickListener == null) {
            return false;
        }
        boolean handled = false;
        if (clickListener instanceof TaskDispatcher && ((TaskDispatcher) clickListener).target instanceof MapOverlay) {
            MapController controller = ((MapOverlay) ((TaskDispatcher) clickListener).target).controller;
            if (controller != null) {
                handled = controller.onSelectionChanged(this, item);
            }
        }
        if (!handled) {
            if (isInfoWindowShown()) {
                closeInfoWindow();
            } else {
                showInfoWindow();
            }
        }
        return handled;
    }
}
