/*
 * Connects a map screen to its offline-map panel and its map overlay. The eclipse-map constructor
 * leaves mapsActivity null and the maps-activity one leaves activity null, so load builds its
 * panel from mapsActivity while queueLoad and onSelectionChanged work through activity and its
 * map. Selection handling clears and reselects the marker recorded in activity.centerMarker.
 */
package app.core;

import at.mivania.android.planets.PlanetsApp;
import at.mivania.android.planets.gui.eclipse.map.EclipseMapActivity;
import at.mivania.android.util.map.gui.mapsforge.settings.MapsForgeMapsActivity;

public final class MapController {

    public final EclipseMapActivity activity;
    public final MapsForgeMapsActivity mapsActivity;
    public MapFilesPanel panel = null;

    public MapController(EclipseMapActivity activity) {

        this.activity = activity;
        this.mapsActivity = null;
    }

    /**
     * The offline maps of the maps activity, sharing the panel of the controller already there; load() fills it.
     */
    public MapController(MapsForgeMapsActivity mapsActivity) {
        this.activity = null;
        this.mapsActivity = mapsActivity;
        this.panel = mapsActivity.mapController != null ? mapsActivity.mapController.panel : null;
    }

    /**
     * Creates the panel lazily, only when none was shared at construction, then refreshes it on
     * every call.
     */
    public void load() {
        if (panel == null) {
            panel = new MapFilesPanel(mapsActivity);
        }
        panel.refresh();
    }

    public void stop() {
        if (panel != null) {
            panel.stop();
        }
    }

    /**
     * Submits a LoadTask for the coordinates to the app's shared executor and returns without
     * waiting for it.
     */
    public void queueLoad(double coordX, double coordY) {
        int mode = EclipseMapActivity.defaultMode;
        PlanetsApp.getInstance().getExecutor().submit(new LoadTask(activity, coordX, coordY));
    }

    /**
     * Returns false only when obj is none of MarkerTag, PolylineTag or PointTag, null included;
     * each handled case returns true whether or not the map was ready to refresh.
     */
    public boolean onSelectionChanged(Object tag, Object obj) {
            if (obj instanceof MarkerTag) {
                activity.map.setItemSelected(tag, false);

                activity.map.removeMarker(tag);
                activity.centerMarker = null;

                if (activity.map.isReady()) {
                    activity.map.refresh();
                    return true;
                }
            } else if (obj instanceof PolylineTag) {
                if (activity.centerMarker != null) {
                    activity.map.setItemSelected( activity.centerMarker, true);

                    if (activity.map.isReady()) {
                        activity.map.refresh();
                        return true;
                    }
                }
            } else {
                if (!(obj instanceof PointTag)) {
                    int mode = EclipseMapActivity.defaultMode;
                    return false;
                }
                // Drops the previous center marker first, so the newly chosen point is the one
                // left selected.
                if (activity.centerMarker != null) {
                    activity.map.setItemSelected( activity.centerMarker, false);
                    activity.map.removeMarker( activity.centerMarker);
                    activity.centerMarker = null;
                }
                activity.map.setItemSelected( tag, true);

                // A PointTag object must also be a DoublePoint, or this cast throws
                // ClassCastException.
                activity.map.setCenter( ((DoublePoint) obj).x, ((DoublePoint) obj).y);

                if (activity.map.isReady()) {
                    activity.map.refresh();
                }
            }

        return true;
    }
}
