/*
 * Map overlay that turns two-finger twists into map rotation. onTouchEvent measures the angle
 * between the two pointers and passes the change since the last event to rotate, through the
 * AngleState that points back at this handler. rotate adds changes up and applies them to the
 * MapView only when more than 25 ms have passed since the last applied change, then refreshes the
 * compass overlay and tiles. onDetach clears the map reference, so rotate must not run after
 * detaching.
 */
package app.core;

import android.view.MotionEvent;

import org.osmdroid.views.MapView;

public final class RotationGestureHandler extends MapOverlay2 {

    public final AngleState angleTracker;
    public final OsmDroidProvider mapController;
    public long lastRedrawTime;
    public float pendingRotation;
    public MapView mapView;

    static {
        MapOverlay2.nextId();
        MapOverlay2.nextId();
        MapOverlay2.nextId();
    }

    public RotationGestureHandler(final OsmDroidProvider controller, final MapView mapV) {

        lastRedrawTime = 0L;
        pendingRotation = 0.0F;
        mapController = controller;
        mapView = mapV;

        // The tracker keeps a back reference to this handler, which onTouchEvent uses to deliver
        // each angle change.
        angleTracker = new AngleState();
        angleTracker.handler = this;
    }

    @Override
    public final void onDetach(final MapView mapView) {

        this.mapView = null;
    }

    @Override
    public final boolean onTouchEvent(final MotionEvent event, final MapView mapView) {

        if (event.getPointerCount() == 2) {

            // When the second finger lands, the reference angle is reset to the current one, so
            // the first delta is 0 and the map does not jump.
            if (event.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN) {

                float angle = (float) Math.toDegrees(Math.atan2(event.getY(0) - event.getY(1),
                        event.getX(0) - event.getX(1)));

                angleTracker.angle = angle;
            }

            float angle = (float) Math.toDegrees(Math.atan2(event.getY(0) - event.getY(1),
                    event.getX(0) - event.getX(1)));

            // The delta is the new angle minus the stored one, and storing stored + delta equals
            // storing the new angle; for example, 30 then 35 degrees gives 5.
            float f = angle - angleTracker.angle;
            float angle2 = angleTracker.angle;
            angleTracker.angle = angle2 + f;

            RotationGestureHandler handler = angleTracker.handler;
            handler.rotate(f);
        }
        // Returning false leaves the event unconsumed, so other overlays and the map still handle
        // it.
        return false;
    }

    public final void rotate(final float angle) {

        // Changes arriving within 25 ms of the last applied rotation are summed and applied
        // together later. For example, deltas of 2, 3 and 4 in quick succession turn the map once
        // by 9.
        pendingRotation = pendingRotation + angle;
        long now = System.currentTimeMillis();
        if (now - 25L > lastRedrawTime) {

            now = System.currentTimeMillis();
            lastRedrawTime = now;
            float rotation = mapView.getMapOrientation() + pendingRotation;
            MapView mapView = this.mapView;
            mapView.setMapOrientation(rotation);
            pendingRotation = 0.0F;
        }

        // The compass and tile refresh run on every call, even when the orientation was not
        // updated this time.
        OsmDroidProvider mapController = this.mapController;
        CompassOverlay listener = mapController.compassOverlay;
        if (listener != null) {
            listener.refreshBounds();
        }

        mapController.requestTileRefresh(false);
    }
}
