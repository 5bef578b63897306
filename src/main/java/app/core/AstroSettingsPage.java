/*
 * Builds the map settings form and moves values between its controls and the map preferences of
 * MapSupportWrapper. The constructor lays out a source choice over SOURCES, two switches and a
 * button that calls openMaps. load() reads the stored preferences into the controls, and apply()
 * writes them back. The source is stored as two keys: the provider, "google" or "osmdroid", and,
 * for osmdroid only, the MapSource name.
 */
package app.core;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Checkable;

import at.mivania.android.planets.R;
import at.mivania.android.planets.gui.settings.SettingsActivity;
import at.mivania.android.util.map.gui.mapsforge.settings.MapsForgeMapsActivity;

/**
 * The map page of the settings (the map settings of MapSupportWrapper): the map the map screens
 * show, Google Maps or one of the OpenStreetMap sources with the offline maps among them; whether
 * it turns with the device and shows the own position; and the button that opens the offline
 * maps.
 */
public final class AstroSettingsPage implements SettingsItem {

    /** The first entry is Google Maps, the others are the OpenStreetMap sources. */
    public static final Object[] SOURCES = new Object[MapSource.values().length + 1];

    static {
        SOURCES[0] = "Google Maps";
        // Each source sits one slot after its ordinal, which leaves slot 0 for Google Maps; a
        // source with ordinal 2 goes to slot 3.
        for (MapSource source : MapSource.values()) {
            SOURCES[source.ordinal() + 1] = source;
        }
    }

    public final SettingsActivity activity;
    public final MapSupportWrapper settings;
    public final Configuration2 form;
    public final ChoicePreference source;

    public AstroSettingsPage(SettingsActivity activity, MapSupportWrapper settings) {
        this.activity = activity;
        this.settings = settings;
        this.source = new ChoicePreference("mapSource", activity, 0, SOURCES, 1);
        this.form = DialogUtils.newDefault().createForm(activity, true);
        this.form.section(R.string.map, 2);
        this.form.addChoice(this.source).nextRow()
                .add(new SwitchPreference("mapRotation", activity, activity.getString(R.string.rotation), null), 2).nextRow()
                .add(new SwitchPreference("mapMyLocation", activity, activity.getString(R.string.showPosition), null), 2).nextRow()
                .addSeparator()
                .add(new PreferenceSpec(activity, activity.getString(R.string.maps), view -> openMaps()), 2).nextRow()
                .finish(0, true);
    }

    /** Opens the offline maps in the language and theme the settings choose. */
    public final void openMaps() {
        // A null language means none was chosen, so the shared key is removed and no value from an
        // earlier call stays in sharedSettings.
        final String language = ((SharedPreferences) AppPrefs.getFallbackInstance().prefs).getString("gui.language", null);
        if (language != null) {
            MapsForgeMapsActivity.sharedSettings.put("mfma.language", language);
        } else {
            MapsForgeMapsActivity.sharedSettings.remove("mfma.language");
        }
        MapsForgeMapsActivity.sharedSettings.put("mfma.themeProperties", DefaultValues.getThemeProperties(4, activity));
        // sharedSettings is filled before the start so both values are in place when the maps
        // activity is launched.
        activity.startActivity(new Intent(activity, MapsForgeMapsActivity.class));
    }

    @Override
    public String getTitle() {
        return activity.getString(R.string.map);
    }

    @Override
    public Drawable getIcon() {
        return EphemerisProvider.getDrawable(activity, R.drawable.world_map_small);
    }

    @Override
    public View getView() {
        return form.getView();
    }

    @Override
    public SettingsItem load() {
        final SharedPreferences prefs = settings.preferences();
        int position = 0;
        // Any provider other than "google" counts as OpenStreetMap, including a missing key, which
        // defaults to "osmdroid"; position 0, the Google Maps slot, is kept only for "google".
        if (!"google".equals(prefs.getString("maps.provider", "osmdroid"))) {
            try {
                position = MapSource.valueOf(prefs.getString("maps.source", MapSource.MAPNIK.name())).ordinal() + 1;
            } catch (Exception e) {
                // A stored name that MapSource lacks makes valueOf throw, and the choice falls
                // back to Mapnik's slot instead of failing the whole load.
                position = MapSource.MAPNIK.ordinal() + 1;
            }
        }
        source.setSelection(position);
        ((Checkable) form.find("mapRotation")).setChecked(settings.isRotationEnabled());
        ((Checkable) form.find("mapMyLocation")).setChecked(settings.isMyLocationEnabled());
        return this;
    }

    @Override
    public SettingsItem apply() {
        final SharedPreferences.Editor editor = settings.preferences().edit();
        final Object selected = source.getSelectedItem();
        // Slot 0 holds the string "Google Maps", so only the OpenStreetMap slots pass this test;
        // choosing Google leaves the stored maps.source value unchanged.
        if (selected instanceof MapSource) {
            editor.putString("maps.provider", "osmdroid");
            editor.putString("maps.source", ((MapSource) selected).name());
        } else {
            editor.putString("maps.provider", "google");
        }
        editor.putBoolean("maps.rotation", ((Checkable) form.find("mapRotation")).isChecked());
        editor.putBoolean("maps.myLocation", ((Checkable) form.find("mapMyLocation")).isChecked());
        // The editor's apply() writes in the background; the page returns itself so calls can be
        // chained.
        editor.apply();
        return this;
    }
}
