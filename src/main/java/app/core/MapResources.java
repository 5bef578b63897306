package app.core;

import at.mivania.android.planets.gui.eclipse.map.EclipseMapActivity;

/**
 * The eclipse map's steps on the UI thread. Kind 0 runs when the map is ready: it restores the saved
 * camera and draws the data there is. Kind 1 puts the map into the screen. Kind 2 redraws it.
 */
public final class MapResources implements Runnable {
    public final EclipseMapActivity activity;
    public final int kind;

    public MapResources(EclipseMapActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        EclipseMapActivity activity = this.activity;
        MapOverlay map = activity.map;
        if (map == null) {
            return;
        }
        switch (kind) {
            case 0: {
                activity.mapReady = true;
                BoundingBox center = activity.center;
                if (center != null) {
                    // A restored camera wins over the zoom to the central line.
                    activity.needsZoom = false;
                    map.setBounds(center.latitude, center.longitude, center.zoom, center.bearing, center.tilt);
                }
                Object data = activity.viewModel == null ? null : activity.viewModel.getData().getValue();
                if (data instanceof EclipseData) {
                    activity.applyEclipseData((EclipseData) data);
                }
                activity.updatePins();
                break;
            }
            case 1:
                map.attach(activity, activity.container);
                break;
            default:
                if (map.isReady()) {
                    map.refresh();
                }
                break;
        }
    }
}
