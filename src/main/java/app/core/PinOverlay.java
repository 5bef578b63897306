/*
 * Forwards an osmdroid overlay's drawing and input to whatever object sits in content, choosing
 * the path by that object's runtime type. It also remembers the last MapView it was drawn on so
 * refresh can invalidate that map. draw records the map and onDetach clears it, so refresh does
 * nothing before the first draw or after detach.
 */
package app.core;

import android.graphics.Canvas;
import android.view.MotionEvent;

import org.osmdroid.api.IGeoPoint;
import org.osmdroid.events.MapEventsReceiver;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Overlay;
import org.osmdroid.views.overlay.OverlayManager;

/**
 * An overlay that hands drawing and taps to its content: kind 0 holds overlays (the pins) in an
 * OverlayManager, kind 1 turns taps and long presses into map positions for a MapEventsReceiver.
 */
public final class PinOverlay extends Overlay {
    public final int kind;
    public Object content = null;
    public MapView mapView = null;

    public PinOverlay(int kind) {
        this.kind = kind;
    }

    /** Redraws the map this overlay was last drawn on. */
    public void refresh() {
        if (mapView != null) {
            mapView.postInvalidate();
        }
    }

    @Override
    public void draw(Canvas canvas, MapView mapView, boolean shadow) {
        // Captured on every draw so refresh knows which map to redraw; draw is the only place this
        // is set.
        this.mapView = mapView;
        // Shadow passes are skipped so the pins draw once per frame; a MapEventsReceiver content
        // draws nothing.
        if (!shadow && content instanceof OverlayManager) {
            ((OverlayManager) content).onDraw(canvas, mapView);
        }
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent event, MapView mapView) {
        if (content instanceof OverlayManager) {
            return ((OverlayManager) content).onSingleTapConfirmed(event, mapView);
        }
        if (content instanceof MapEventsReceiver) {
            // The tap's pixel position is turned into a latitude and longitude before the receiver
            // sees it.
            return ((MapEventsReceiver) content).singleTapConfirmedHelper(toGeoPoint(event, mapView));
        }
        // Null or unknown content leaves the tap unhandled, so other overlays may still take it.
        return false;
    }

    @Override
    public boolean onLongPress(MotionEvent event, MapView mapView) {
        if (content instanceof OverlayManager) {
            return ((OverlayManager) content).onLongPress(event, mapView);
        }
        if (content instanceof MapEventsReceiver) {
            return ((MapEventsReceiver) content).longPressHelper(toGeoPoint(event, mapView));
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event, MapView mapView) {
        // Only an OverlayManager sees raw touches; any other content reports false.
        return content instanceof OverlayManager && ((OverlayManager) content).onTouchEvent(event, mapView);
    }

    @Override
    public void onDetach(MapView mapView) {
        if (content instanceof OverlayManager) {
            ((OverlayManager) content).onDetach(mapView);
        }
        // Cleared so refresh stops posting redraws to a map this overlay has left.
        this.mapView = null;
    }

    public static GeoPoint toGeoPoint(MotionEvent event, MapView mapView) {
        // The int casts drop the fraction of the pixel position, e.g. an x of 120.7 is looked up
        // as 120.
        IGeoPoint point = mapView.getProjection().fromPixels((int) event.getX(), (int) event.getY());
        return new GeoPoint(point.getLatitude(), point.getLongitude());
    }
}
