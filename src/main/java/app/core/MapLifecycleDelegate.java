package app.core;

/**
 * The map fragment's delegate: hands the Google map to the listener once it is ready.
 */
public interface MapLifecycleDelegate {
    void getMapAsync(MapReadyListener listener);
}
