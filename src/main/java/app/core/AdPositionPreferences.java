/*
 * Reads and writes two ad placements in shared preferences: one under "ad.posLandscape" and one
 * under "ad.posPortrait". A missing name or one that is not a Placement constant becomes SOUTH.
 * resolve returns the portrait value on tablets and the landscape value otherwise. getInstance
 * lazily creates one process-wide instance. Every constructor call also replaces the static
 * defaultPositionStore with the new object. The two write methods only put values into the editor;
 * nothing in this class commits them.
 */
package app.core;

import android.content.SharedPreferences;

public final class AdPositionPreferences implements ItemSpec {

    public static ItemSpec defaultPositionStore = new Environment();
    public static volatile AdPositionPreferences instance;
    public final PreferenceBackend preferences;

    public AdPositionPreferences(AppPrefs preferences) {
        this.preferences = preferences;
        // The most recently constructed store becomes the default, replacing the initial
        // Environment object.
        defaultPositionStore = this;
    }

    public static AdPositionPreferences getInstance() {
        // The outer null check skips locking once the instance exists. The inner check, made
        // inside the lock, stops two threads that both saw null from building two instances.
        // Because the field is volatile, the published object is visible to other threads.
        if (instance == null) {
            synchronized (AdPositionPreferences.class) {
                if (instance == null)
                    instance = new AdPositionPreferences(AppPrefs.getFallbackInstance());
            }
        }
        return instance;
    }

    @Override
    public final Placement resolve(HostContext ctx) {
        return DisplayUtils.isTablet(ctx) ? getCurrent() : getDefault();
    }

    @Override
    public final Placement getDefault() {
        Placement placement;
        try {
            String string = ((SharedPreferences) ((BooleanStateFlow) preferences).prefs).getString("ad.posLandscape", "");
            // The empty-string default makes valueOf throw, so a key that was never written lands
            // in the catch and yields SOUTH.
            placement = Placement.valueOf(string);
        } catch (Exception e) {
            placement = Placement.SOUTH;
        }
        return placement;
    }

    @Override
    public final ItemSpec withPrimary(Placement placement) {
        var instance = ((BooleanStateFlow) preferences);
        ((SharedPreferences.Editor) instance.editor).putString("ad.posLandscape", placement.name());
        return this;
    }

    @Override
    public final ItemSpec withSecondary(Placement placement) {
        var instance = ((BooleanStateFlow) preferences);
        ((SharedPreferences.Editor) instance.editor).putString("ad.posPortrait", placement.name());
        return this;
    }

    @Override
    public final Placement getCurrent() {
        Placement placement;
        try {
            String string = ((SharedPreferences) ((BooleanStateFlow) preferences).prefs).getString("ad.posPortrait", "");
            placement = Placement.valueOf(string);
        } catch (Exception e) {
            placement = Placement.SOUTH;
        }

        boolean z;
        try {
            // Only NORTH and SOUTH are accepted for the portrait key; any other stored constant is
            // replaced by SOUTH.
            z = (placement == Placement.NORTH || placement == Placement.SOUTH);
        } catch (Exception e) {
            return placement;
        }
        if (!z)
            return Placement.SOUTH;

        return placement;
    }
}
