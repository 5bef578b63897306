/*
 * A mapsforge layer that draws one marker item for the device position. moveTo changes the item's
 * coordinates and asks for a redraw. draw paints the item only while condition yields
 * Boolean.TRUE, so the marker can be hidden without removing the layer.
 */
package app.core;

import org.mapsforge.core.graphics.Canvas;
import org.mapsforge.core.model.BoundingBox;
import org.mapsforge.core.model.LatLong;
import org.mapsforge.core.model.Point;
import org.mapsforge.map.android.view.MapView;
import org.mapsforge.map.layer.Layer;

/**
 * The device's position on the offline map, drawn while its condition holds (my location is on).
 */
public final class LocationMarker extends Layer {
    public final MapView mapView;
    public final MarkerBitmap image;
    public final MarkerItem marker;
    public final Condition condition;

    public LocationMarker(MapView mapView, MarkerBitmap image, MarkerItem marker, Condition condition) {
        this.mapView = mapView;
        this.image = image;
        this.marker = marker;
        this.condition = condition;
    }

    public void moveTo(double latitude, double longitude) {
        marker.setLatLong(new LatLong(latitude, longitude));
        requestRedraw();
    }

    @Override
    public synchronized void setDisplayModel(org.mapsforge.map.model.DisplayModel displayModel) {
        super.setDisplayModel(displayModel);
        // The marker item is drawn through this layer rather than added to the map, so it receives
        // the same display model here.
        marker.setDisplayModel(displayModel);
    }

    @Override
    public void draw(BoundingBox boundingBox, byte zoomLevel, Canvas canvas, Point topLeftPoint) {
        // Boolean.TRUE.equals treats null or any non-Boolean result as false, so an unset
        // condition hides the marker.
        if (Boolean.TRUE.equals(condition.get())) {
            marker.draw(boundingBox, zoomLevel, canvas, topLeftPoint);
        }
    }
}
