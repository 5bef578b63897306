package app.core;

import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import at.mivania.android.planets.PlanetsApp;

public abstract class SharedDefaults {
    public static final UnitHolder defaultUnitHolder = new UnitHolder(3);
    public static final ActionHandler defaultAction = new ActionHandler(2);

    /** The app's default preferences, which hold the map settings. */
    public static SharedPreferences create() {
        return PreferenceManager.getDefaultSharedPreferences(PlanetsApp.getInstance());
    }
}
