package app.core;

import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.mylocation.IMyLocationProvider;
import org.osmdroid.views.overlay.mylocation.MyLocationNewOverlay;

/**
 * Draws the device's position, with its heading, on the map.
 */
public final class MyLocationOverlay extends MyLocationNewOverlay {
    public MyLocationOverlay(IMyLocationProvider provider, MapView mapView) {
        super(provider, mapView);
    }
}
