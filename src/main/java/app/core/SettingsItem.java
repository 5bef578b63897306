package app.core;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * A page of the settings screen: its title, icon and view; prepare() and load() fill the view
 * from the stored settings, validate() checks the entries and save() (or apply()) stores them.
 */
public interface SettingsItem {

    String getTitle();

    View getView();

    default Drawable getIcon() {
        return null;
    }

    default SettingsItem load() {
        return this;
    }

    default SettingsItem prepare() {
        return load();
    }

    default SettingsItem validate() {
        return this;
    }

    default SettingsItem apply() {
        return this;
    }

    default SettingsItem save() {
        return apply();
    }

    default SettingsItem self() {
        return this;
    }

    default SettingsItem getSelf() {
        return self();
    }
}
