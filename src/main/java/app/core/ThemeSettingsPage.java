/*
 * Builds a settings page for the theme, colour scheme, system dark mode and handedness. The
 * constructor lays out radio buttons and a check box under string keys. load copies stored
 * preferences into those controls and caches the values in fields. save writes the controls back
 * and compares them with the cached values to report a change to the activity. Without a prior
 * load, save compares against the initial field values.
 */
package app.core;

import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.CompoundButton;

import at.mivania.android.planets.R;
import at.mivania.android.planets.gui.settings.SettingsActivity;

import java.util.ArrayList;
import java.util.Iterator;

public final class ThemeSettingsPage implements SettingsItem {
    public final SettingsActivity activity;
    public final SettingsGroup settingsPage;
    public final AppPrefs prefs;

    /**
     * These hold the values as loaded from preferences; save compares the new selections against
     * them to decide whether anything changed.
     */
    public String themeColor;
    public boolean lightThemeSelected;
    public boolean leftHanded = false;
    public boolean nightModeFollowSystem;

    public ThemeSettingsPage(SettingsActivity settingsActivity, AppPrefs prefsInstance) {
        this.themeColor = "";
        this.activity = settingsActivity;
        this.prefs = prefsInstance;

        // Each control gets a key that load and save later pass to findItem. addToGroup joins keys
        // into the groups "theme", "themeColor" and "hand". save walks the "themeColor" group's
        // items, so a new colour option needs a radio button, a key and a group entry.
        SettingsFactory factory = SettingsFactory.getInstance();
        SettingsGroup groupBuilder = factory.createGroup(settingsActivity, false);
        groupBuilder.addTitle(R.string.theme, 1);
        groupBuilder = groupBuilder.addRadioButton(R.string.useLightTheme, "light");
        groupBuilder = groupBuilder.endRow();
        SettingsGroup lightOption = groupBuilder.addRadioButton(R.string.useDarkTheme, "dark");
        groupBuilder = lightOption.endRow();
        groupBuilder.addToGroup("dark", "theme");
        groupBuilder.addToGroup("light", "theme");
        groupBuilder = groupBuilder.addCheckBox(R.string.followSystemDarkMode, "darkModeSys");
        groupBuilder = groupBuilder.endRow();
        groupBuilder = groupBuilder.addSeparator();
        groupBuilder = groupBuilder.endRow();
        groupBuilder = groupBuilder.addRadioButton(R.string.useBlueTheme, "blue");
        groupBuilder = groupBuilder.endRow();
        groupBuilder = groupBuilder.addRadioButton(R.string.useGreenTheme, "green");
        groupBuilder = groupBuilder.endRow();
        groupBuilder = groupBuilder.addRadioButton(R.string.useOrangeTheme, "orange");
        lightOption = groupBuilder.endRow();
        groupBuilder = lightOption.addRadioButton(R.string.noColorScheme, "none");
        lightOption = groupBuilder.endRow();
        lightOption.addToGroup("orange", "themeColor");
        lightOption.addToGroup("blue", "themeColor");
        lightOption.addToGroup("green", "themeColor");
        lightOption.addToGroup("none", "themeColor");
        // The builder returned by addSection is the one kept as settingsPage, and the handedness
        // options are added through it.
        lightOption = lightOption.addSection(0, true);
        lightOption.addTitle(R.string.handedness, 1);

        SettingsGroup handOption = lightOption.addRadioButton(R.string.rightHander, "right");
        groupBuilder = handOption.endRow();

        handOption = groupBuilder.addRadioButton(R.string.leftHander, "left");
        groupBuilder = handOption.endRow();

        groupBuilder.addToGroup("right", "hand");
        groupBuilder.addToGroup("left", "hand");

        this.settingsPage = lightOption;
        CheckBox darkModeCheckbox = (CheckBox) lightOption.findItem("darkModeSys");
        CompoundButton checkboxView = (CompoundButton) darkModeCheckbox.getView();
        // The system dark-mode check box gets a CheckedChangeHandler of kind 0 with this page as
        // its owner.
        checkboxView.setOnCheckedChangeListener(new CheckedChangeHandler(0, this));
    }

    @Override
    public String getTitle() {
        return this.activity.getString(R.string.theme);
    }

    @Override
    public SettingsItem load() {
        // Any nonzero stored value means the light theme. When keys are missing, it falls back to
        // dark, the colour "blue" and not following the system mode, and handedness comes from
        // isLeftHanded.
        boolean lightMode = this.prefs.getInt("gui.theme.useLight", 0) != 0;
        this.lightThemeSelected = lightMode;
        String themeToSelect = this.lightThemeSelected ? "light" : "dark";
        CheckBox themeCheckbox = (CheckBox) this.settingsPage.findItem(themeToSelect);
        themeCheckbox.setChecked(true);
        SharedPreferences prefsObj = (SharedPreferences) this.prefs.prefs;
        this.themeColor = prefsObj.getString("gui.theme.color", "blue");
        // The stored colour string is passed straight to findItem as an item key, which is the
        // same key save writes from the checked option.
        CheckBox colorCheckbox = (CheckBox) this.settingsPage.findItem(this.themeColor);
        colorCheckbox.setChecked(true);
        prefsObj = (SharedPreferences) this.prefs.prefs;
        this.nightModeFollowSystem = prefsObj.getBoolean("gui.theme.nightModeFollowSystem", false);
        CheckBox systemModeCheckbox = (CheckBox) this.settingsPage.findItem("darkModeSys");
        systemModeCheckbox.setChecked(this.nightModeFollowSystem);
        this.leftHanded = (this.prefs.isLeftHanded());
        String handSelection = this.leftHanded ? "left" : "right";
        CheckBox handCheckbox = (CheckBox) this.settingsPage.findItem(handSelection);
        handCheckbox.setChecked(true);
        return this;
    }

    @Override
    public SettingsItem save() {
        // Light and dark are stored as two separate 0/1 ints, each taken from its own radio
        // button; putInt takes the value first and the key second.
        boolean lightThemeNow = ((CheckBox) this.settingsPage.findItem("light")).isChecked();
        int lightIntVal = 0;
        if (lightThemeNow) {
            lightIntVal = 1;
        }
        this.prefs.putInt(lightIntVal, "gui.theme.useLight");
        boolean darkThemeNow = ((CheckBox) this.settingsPage.findItem("dark")).isChecked();
        this.prefs.putInt(darkThemeNow ? 1 : 0, "gui.theme.useDark");
        boolean followSystemMode = ((CheckBox) this.settingsPage.findItem("darkModeSys")).isChecked();
        this.prefs.putBoolean("gui.theme.nightModeFollowSystem", followSystemMode);
        String selectedColorKey = "";
        // Walks the colour group in order and writes the key of the first checked option through
        // the editor directly. If none is checked, no colour is written and selectedColorKey stays
        // empty, which counts as a change below.
        ArrayList<ListItem> colorOptionsList = ((ItemList) this.settingsPage.groups.get("themeColor")).items;
        Iterator<ListItem> it = colorOptionsList.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            ListItem colorOption = it.next();
            CheckBox colorCheckbox = (CheckBox) colorOption.checkBox;
            boolean isSelected = colorCheckbox.isChecked();
            if (isSelected) {
                selectedColorKey = (String) colorOption.key;
                AppPrefs prefsWrapper = this.prefs;
                SharedPreferences.Editor editor = (SharedPreferences.Editor) prefsWrapper.editor;
                editor.putString("gui.theme.color", selectedColorKey);
                break;
            }
        }
        boolean isLeftHanded = ((CheckBox) this.settingsPage.findItem("left")).isChecked();
        // Handedness is written as an int under "gui.theme.isLeftHander", while load reads it back
        // through isLeftHanded.
        this.prefs.putInt(isLeftHanded ? 1 : 0, "gui.theme.isLeftHander");
        // The flag stays true unless the light theme, colour, follow-system mode and handedness
        // all equal the values load cached. Example: loaded as dark, "blue", false, right and
        // saved as dark, "green", false, right, "green" differs from "blue", so the result is set.
        // "gui.theme.useDark" takes no part in this test.
        boolean proceedWithoutResult = true;
        if (this.lightThemeSelected == lightThemeNow && selectedColorKey.equals(this.themeColor) && this.nightModeFollowSystem == followSystemMode && this.leftHanded == isLeftHanded) {
            proceedWithoutResult = false;
        }

        if (proceedWithoutResult) {
            this.activity.setResult(16386);
        }

        return this;
    }

    @Override
    public SettingsItem self() {
        return this;
    }

    @Override
    public Drawable getIcon() {
        // Loads the theme icon drawable from resources through EphemerisProvider.
        return EphemerisProvider.getDrawable(this.activity, R.drawable.preferences_desktop_theme);
    }

    @Override
    public View getView() {
        return this.settingsPage.getView();
    }
}
