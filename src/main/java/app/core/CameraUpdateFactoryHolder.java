package app.core;

/**
 * The factory of camera moves in Google Play services; set once the maps SDK has been initialised.
 */
public final class CameraUpdateFactoryHolder {
    public static volatile RemoteProxy delegate = null;
}
