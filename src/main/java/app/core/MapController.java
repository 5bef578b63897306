package app.core;

import at.mivania.android.planets.PlanetsApp;
import at.mivania.android.planets.gui.eclipse.map.EclipseMapActivity;

public final class MapController {

    public final EclipseMapActivity activity;

    public MapController(EclipseMapActivity activity) {

        this.activity = activity;
    }

    public void queueLoad(double coordX, double coordY) {
        int mode = EclipseMapActivity.defaultMode;
        PlanetsApp.getInstance().getExecutor().submit(new LoadTask(activity, coordX, coordY));
    }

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
                if (activity.centerMarker != null) {
                    activity.map.setItemSelected( activity.centerMarker, false);
                    activity.map.removeMarker( activity.centerMarker);
                    activity.centerMarker = null;
                }
                activity.map.setItemSelected( tag, true);

                activity.map.setCenter( ((DoublePoint) obj).x, ((DoublePoint) obj).y);

                if (activity.map.isReady()) {
                    activity.map.refresh();
                }
            }

        return true;
    }
}
