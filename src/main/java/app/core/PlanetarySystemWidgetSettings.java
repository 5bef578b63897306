/*
 * Builds the configuration screen for a planetary-system widget and moves its values between the
 * controls and storage. The constructor builds two layouts. The first holds this widget's star,
 * orbit and planet sizes, background transparency, names and time. The second holds labels, a
 * group visibility listener wrapping the first, and an update-period choice shared by all widgets
 * of this type. setMinZoom loads defaults or one widget's stored values into the controls.
 * setMaxZoom writes the shared period to the global preferences and the per-widget values to that
 * widget's own preferences file. Both methods find controls by key in rootGroup, so those keys
 * must match the ones used when the controls were added.
 */
package app.core;

import android.widget.Checkable;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

import at.mivania.android.planets.PlanetsApp;
import at.mivania.android.planets.R;
import at.mivania.android.planets.gui.settings.widget.PlanetarySystemWidgetConfigure;

import java.util.ArrayList;

public final class PlanetarySystemWidgetSettings extends AppUtils {

    public final ArrayList starList;
    public final Configuration2 rootGroup;

    public PlanetarySystemWidgetSettings(PlanetarySystemWidgetConfigure context) {

        super();
        // This list supplies the cbStar choices in the same order, so indexOfStar's indices match
        // the choice positions.
        starList = BodyLookup.instance.getStars();

        var factory = DialogUtils.newDefault();
        var builder = factory.createLayout(context, false);

        var stars = starList.toArray();
        var cbStar = new ChoicePreference("cbStar", context, 0, stars, 0);
        var cbTime = new SwitchPreference("cbTime", (Context) context, context.getString(R.string.showLastUpdate), (CompoundButton.OnCheckedChangeListener) null);
        var cbNames = new SwitchPreference("cbNames", (Context) context, context.getString(R.string.showNames), (CompoundButton.OnCheckedChangeListener) null);

        builder.addGroup(R.string.objects).add(cbStar).end();
        // The orbit-size control is keyed "sizeOrbits" and its checkbox "cbAuto"; the load and
        // save methods look both up by those keys.
        addPreference(context, builder, 5, R.string.sizeOfOrbits, "sizeOrbits", 5, "%", R.string.autoDetectSize, "cbAuto", 0);
        var sizeGroup = builder.addGroup(R.string.sizeOfObjects);
        sizeGroup.addNumeric(5, "sizePlanets");
        var transparencyGroup = sizeGroup
                .withSuffix("%")
                .end()
                .addGroup(R.string.transparencyOfBackground);
        transparencyGroup.addNumeric(5, "transparency");
        var lastGroup = transparencyGroup
                .withSuffix("%")
                .end()
                .add(cbNames, 3)
                .end()
                .add(cbTime, 3);
        lastGroup.refresh();
        lastGroup.finish();

        var builder2 = factory.createLayout(context, false);
        builder2.addLabel(R.string.settingsForThisWidget, 1);
        builder2.add(new GroupVisibilityListener(builder), 1).addLabel(R.string.settingsForAllWidgetsOfThisType, 1);
        // The offered periods are 60, 120, 180, 360, 720 and 1440. setMaxZoom clamps the stored
        // value to the first and last of these.
        addUpdatePeriodPreference(context, factory, builder2, 60, 120, 180, 360, 720, 1440);

        // The result of selecting entry 0 on the second layout becomes rootGroup, the tree that
        // buildPreferences returns and that both load and save search.
        var selected = builder2.select(0, true);
        selected.refresh();
        rootGroup = selected;
    }

    /**
     * Linear search by designation. An unknown designation returns 0, so a stored star that is no
     * longer in the list selects the first star instead of failing.
     */
    public final int indexOfStar(String designation) {
        for (int i = 0; i < starList.size(); i++) {
            if (designation.equals(((Star)starList.get(i)).designation))
                return i;
        }
        return 0;
    }

    @Override
    public final Configuration2 buildPreferences() {
        return rootGroup;
    }

    @Override
    public final AppUtils setMinZoom(Integer value) {
        // get system settings
        var f = rootGroup;
        var cbUpdatePeriod = (ChoicePreference) f.find("updatePeriod");
        // The shared period is read from the global preferences with 120 as the default, whichever
        // widget is being edited.
        int updatePeriod = AppPrefs.getFallbackInstance().getInt("widget.ps.updateMins", 120);
        cbUpdatePeriod.setSelectedValue(Integer.toString(updatePeriod));

        // A null value means there is no widget id to read from, so fixed defaults are shown, with
        // Trappist-1 as the star.
        if (value == null) {
            // create default configuration
            ((NumericSlider) f.find("sizeOrbits")).setValue(100.0);
            ((Checkable) f.find("cbAuto")).setChecked(true);
            ((NumericSlider) f.find("sizePlanets")).setValue(100.0);
            ((NumericSlider) f.find("transparency")).setValue(75.0);
            ((ChoicePreference) f.find("cbStar")).setSelectedIndex(indexOfStar("Trappist-1"));
            ((Checkable) f.find("cbNames")).setChecked(true);
            ((Checkable) f.find("cbTime")).setChecked(true);
        } else {
            // The unboxed id names the widget's own preferences file.
            int widgetId = value;
            SharedPreferences dialogPrefs = PlanetsApp.getInstance().getSharedPreferences(AppPrefs.widgetPrefsName(widgetId), 0);
            dialogPrefs.edit();

            ((NumericSlider) f.find("sizeOrbits")).setValue(dialogPrefs.getFloat("sizeWidget", 100f));
            ((Checkable) f.find("cbAuto")).setChecked(dialogPrefs.getBoolean("autoSizeWidget", true));
            ((NumericSlider) f.find("sizePlanets")).setValue(dialogPrefs.getFloat("sizePlanets", 100f));
            ((NumericSlider) f.find("transparency")).setValue(dialogPrefs.getFloat("bgTransparency", 75f));
            ((ChoicePreference) f.find("cbStar")).setSelectedIndex(indexOfStar(dialogPrefs.getString("star", "Trappist-1")));
            ((Checkable) f.find("cbNames")).setChecked(dialogPrefs.getBoolean("showNames", true));
            ((Checkable) f.find("cbTime")).setChecked(dialogPrefs.getBoolean("showTime", true));
        }
        return this;
    }

    @Override
    public final AppUtils setMaxZoom(Integer value) {
        // store system settings
        var instance = AppPrefs.getFallbackInstance();
        var f = rootGroup;
        // The selected value string is parsed as an int, so a non-numeric value throws
        // NumberFormatException before anything is stored.
        int updatePeriod = Integer.parseInt(((ChoicePreference) f.find("updatePeriod")).getSelectedValue());
        // The stored period is clamped to 60..1440, the range of the offered choices.
        instance.putInt(Math.max(Math.min(updatePeriod, 1440), 60), "widget.ps.updateMins");
        // The global period is saved before any per-widget value is written.
        instance.save();

        // write preferences
        int widgetId = value;
        // This path needs a widget id; a null value throws NullPointerException when unboxed just
        // above.
        var editor = PlanetsApp.getInstance().getSharedPreferences(AppPrefs.widgetPrefsName(widgetId), 0).edit();

        editor.putFloat("sizeWidget", ((NumericSlider) f.find("sizeOrbits")).getValue(100));
        editor.putBoolean("autoSizeWidget", ((Checkable) f.find("cbAuto")).isChecked());
        Object selection = ((ChoicePreference) f.find("cbStar")).getSelectedItem();
        // The star is stored by designation, not by index, and setMinZoom maps it back to a
        // position through indexOfStar.
        editor.putString("star", ((Star)selection).designation);
        editor.putFloat("sizePlanets", ((NumericSlider) f.find("sizePlanets")).getValue(100));
        editor.putFloat("bgTransparency", ((NumericSlider) f.find("transparency")).getValue(50));
        editor.putBoolean("showNames", ((Checkable) f.find("cbNames")).isChecked());
        editor.putBoolean("showTime", ((Checkable) f.find("cbTime")).isChecked());

        // commit writes the values synchronously before returning.
        editor.commit();
        return this;
    }

}
