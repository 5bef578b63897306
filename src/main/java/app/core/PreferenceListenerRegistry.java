/*
 * Holds the listeners that want shared-preference changes and attaches one
 * PreferenceChangeForwarder per preferences file, at most once per name. Both methods lock the
 * instance, so the list and the map change under one lock.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public final class PreferenceListenerRegistry {

    public final Context context;
    public final SettingsStore settingsStore;

    public final HashMap preferencesByName;
    public final ArrayList listeners;

    public PreferenceListenerRegistry(Context context, SettingsStore settingsStore) {
        this.preferencesByName = new HashMap<>();
        this.listeners = new ArrayList<>();
        this.context = context;
        this.settingsStore = settingsStore;
    }

    public final synchronized void addListener(PreferenceObserver listener) {
        this.listeners.add(listener);
    }

    public final synchronized void observePreferences(String preferencesName) {
        if (!this.preferencesByName.containsKey(preferencesName)) {
            // The name __default__ selects the app's default preferences; any other name opens
            // that file in private mode (0).
            SharedPreferences sharedPreferences = Objects.equals(preferencesName, "__default__") ? PreferenceManager.getDefaultSharedPreferences(this.context) : this.context.getSharedPreferences(preferencesName, 0);
            PreferenceChangeForwarder listener = new PreferenceChangeForwarder(this, preferencesName);
            // The map keeps a strong reference to the forwarder, since SharedPreferences holds its
            // change listeners only weakly.
            this.preferencesByName.put(preferencesName, listener);
            sharedPreferences.registerOnSharedPreferenceChangeListener(listener);
        }
	}
}
