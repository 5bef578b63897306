package app.core;

/**
 * What the Google map provider hands out for a marker it placed.
 */
public final class MarkerHandle {
    public final MapMarker marker;

    public MarkerHandle(MapMarker marker) {
        this.marker = marker;
    }
}
