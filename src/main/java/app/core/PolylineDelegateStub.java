package app.core;

/**
 * The descriptor of the Google map's polyline interface.
 */
public final class PolylineDelegateStub {
    public static final String DESCRIPTOR = "com.google.android.gms.maps.model.internal.IPolylineDelegate";
    public static int initState = 0;
}
