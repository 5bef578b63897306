package app.core;

/**
 * The descriptor of the Google map's polygon interface.
 */
public final class PolygonDelegateStub {
    public static final String DESCRIPTOR = "com.google.android.gms.maps.model.internal.IPolygonDelegate";
    public static int initState = 0;
}
