package app.core;

/**
 * A move of the Google map's camera, made by Google Play services.
 */
public final class CameraUpdate {
    public final WrappedObject a;

    public CameraUpdate(WrappedObject update) {
        this.a = update;
    }
}
