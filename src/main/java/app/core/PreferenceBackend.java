/*
 * Wraps one SharedPreferences file and its editor. Reads go straight to the file. Writes wait in
 * the editor until apply, save or commit is called. reload replaces both the file handle and the
 * editor.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A named SharedPreferences file with one open editor. Doubles are kept as the bits of a long, so
 * reading one stored in another form throws. The editor collects puts until apply() or commit().
 */
public class PreferenceBackend {
    /**
     * These three fields, preferences, prefs and sharedPreferences, all hold the same
     * SharedPreferences after reload. sp() reads only preferences.
     */
    public Object preferences;
    public Object prefs;
    public Object sharedPreferences;
    public Object editor;
    public final Context context;
    public final String name;

    /**
     * With no context, reload returns at once. preferences and editor stay null, so sp() and
     * edit() return null and every get or put fails until the fields are set some other way.
     */
    public PreferenceBackend() {
        this.context = null;
        this.name = null;
    }

    public PreferenceBackend(Context context, String name) {
        this.context = context;
        this.name = name;
        reload();
    }

    /** Opens the file again and starts a fresh editor; puts not yet applied are dropped. */
    public void reload() {
        if (this.context == null) {
            return;
        }
        SharedPreferences sp = this.context.getSharedPreferences(this.name, Context.MODE_PRIVATE);
        this.preferences = sp;
        this.prefs = sp;
        this.sharedPreferences = sp;
        this.editor = sp.edit();
    }

    public final SharedPreferences sp() {
        return (SharedPreferences) this.preferences;
    }

    public final SharedPreferences.Editor edit() {
        return (SharedPreferences.Editor) this.editor;
    }

    public int getInt(String key, int defaultValue) {
        return sp().getInt(key, defaultValue);
    }

    public int readInt(String key, int defaultValue) {
        return getInt(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return sp().getLong(key, defaultValue);
    }

    public float getFloat(String key, float defaultValue) {
        return sp().getFloat(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return sp().getBoolean(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return sp().getString(key, defaultValue);
    }

    /**
     * The default is passed in as its raw bits. A missing key therefore converts back to exactly
     * the given default, NaN payloads included.
     */
    public double getDouble(String key, double defaultValue) {
        return Double.longBitsToDouble(sp().getLong(key, Double.doubleToRawLongBits(defaultValue)));
    }

    /**
     * The value comes before the key here, the reverse of every other put method.
     */
    public void putInt(int value, String key) {
        edit().putInt(key, value);
    }

    public void putLong(String key, long value) {
        edit().putLong(key, value);
    }

    public void putFloat(String key, float value) {
        edit().putFloat(key, value);
    }

    public void putBoolean(String key, boolean value) {
        edit().putBoolean(key, value);
    }

    public void putString(String key, String value) {
        edit().putString(key, value);
    }

    public void putDouble(String key, double value) {
        edit().putLong(key, Double.doubleToRawLongBits(value));
    }

    /**
     * apply writes to disk in the background and returns nothing. commit writes synchronously and
     * reports success. save behaves like apply.
     */
    public void apply() {
        edit().apply();
    }

    public boolean commit() {
        return edit().commit();
    }

    public void save() {
        edit().apply();
    }
}
