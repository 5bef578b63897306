package app.core;

/**
 * A marker of the advanced kind on the Google map.
 */
public final class AdvancedMarker extends MapMarker {
    public AdvancedMarker(MarkerDelegate delegate) {
        super(delegate);
    }
}
