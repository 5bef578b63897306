package app.core;

/**
 * Ties a component to its owner's lifecycle. Kind 0: an osmdroid map provider, whose map view and
 * location overlay are resumed and paused with the activity and detached when it is destroyed.
 * Kind 1: a saved state controller, which may save state only between start and stop.
 */
public final class ObserverAdapter implements LifecycleCallbacks {

    public final int kind;
    public final Object target;

    public ObserverAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onStart(LifecycleHost owner) {
        if (kind == 1) {
            ((SavedStateController) target).allowRecreate = true;
        }
    }

    @Override
    public void onStop(LifecycleHost owner) {
        if (kind == 1) {
            ((SavedStateController) target).allowRecreate = false;
        }
    }

    @Override
    public void onResume(LifecycleHost owner) {
        if (kind == 0) {
            OsmDroidProvider provider = (OsmDroidProvider) target;
            if (provider.mapView != null) {
                provider.mapView.onResume();
            }
            if (provider.myLocationOverlay != null && provider.myLocationOverlay.isEnabled()) {
                provider.myLocationOverlay.enableMyLocation();
            }
        }
    }

    @Override
    public void onPause(LifecycleHost owner) {
        if (kind == 0) {
            OsmDroidProvider provider = (OsmDroidProvider) target;
            if (provider.myLocationOverlay != null) {
                provider.myLocationOverlay.disableMyLocation();
            }
            if (provider.mapView != null) {
                provider.mapView.onPause();
            }
        }
    }

    @Override
    public void onDestroy(LifecycleHost owner) {
        if (kind == 0) {
            OsmDroidProvider provider = (OsmDroidProvider) target;
            if (provider.mapView != null) {
                provider.mapView.onDetach();
            }
        }
    }
}
