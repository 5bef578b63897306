package app.core;

import android.content.SharedPreferences;

import at.mivania.android.planets.gui.eclipse.map.EclipseMapActivity;

/**
 * Kind 3: the map settings, read from store (the app's preferences), and the factory of the
 * map provider they select. Kind 24: holds a byte payload.
 */
public final class MapSupportWrapper {
    public final int kind;
    public final Object store;
    public final Object payload;

    public MapSupportWrapper(int kind, Object value) {
        this.kind = kind;
        this.store = kind == 3 ? value : null;
        this.payload = value;
    }

    public final SharedPreferences preferences() {
        return ((PreferenceBackend) store).sp();
    }

    /**
     * The map for the eclipse map screen: Google Maps when "maps.provider" is "google", else the
     * OpenStreetMap provider showing the source named by "maps.source" (a MapSource name).
     */
    public final MapOverlay createMap(EclipseMapActivity activity, MapResources onReady, MapController controller) {
        SharedPreferences prefs = preferences();
        if ("google".equals(prefs.getString("maps.provider", "osmdroid"))) {
            return new MapViewDelegate(this, onReady, controller);
        }
        MapSource source;
        try {
            source = MapSource.valueOf(prefs.getString("maps.source", MapSource.MAPNIK.name()));
        } catch (Exception e) {
            source = MapSource.MAPNIK;
        }
        return new OsmDroidProvider(this, onReady, controller, source, activity);
    }

    public final boolean isRotationEnabled() {
        return preferences().getBoolean("maps.rotation", true);
    }

    public final boolean isRotationAllowed() {
        return isRotationEnabled();
    }

    public final boolean isMyLocationEnabled() {
        return preferences().getBoolean("maps.myLocation", true);
    }
}
