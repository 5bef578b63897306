package app.core;

import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.infowindow.MarkerInfoWindow;

/**
 * The info bubble shared by the map's pins: the pin's title and snippet over the map.
 */
public final class LocationOverlayProvider extends MarkerInfoWindow {
    public final Object content;

    public LocationOverlayProvider(Object content, MapView mapView) {
        super(org.osmdroid.library.R.layout.bonuspack_bubble, mapView);
        this.content = content;
    }
}
