/*
 * Holds the settings form of a rise/set widget and moves its values between the form and the
 * preferences. The constructor builds an inner layout with the body chooser, the size row and the
 * transparency field, and puts it under a heading in an outer layout kept in panel. setMinZoom
 * fills the controls from storage. setMaxZoom reads them back and writes them out. Both methods
 * find the controls in panel by their keys, so the keys used here and in those methods must stay
 * in step.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Checkable;

import at.mivania.android.planets.PlanetsApp;
import at.mivania.android.planets.R;
import at.mivania.android.planets.gui.settings.widget.RiseSetWidgetConfigure;

/**
 * Settings page of a rise/set widget: the bodies shown, the size and the transparency of the
 * background. Stored in the widget's own preference file, and as "widget.rs.*" defaults for new
 * rise/set widgets.
 */
public final class WidgetConfigState extends AppUtils {

    public final Configuration2 panel;

    public WidgetConfigState(final RiseSetWidgetConfigure panel) {
        super();
        final AdsHelper builder = DialogUtils.newDefault();
        // Entries follow BodyMode.values() order, so a position is a BodyMode ordinal.
        final String[] bodies = {CelestialBody.SUN.getDisplayName(), CelestialBody.MOON.getDisplayName(), panel.getString(R.string.sunAndMoon)};
        // The combined entry is preselected only until setMinZoom replaces it with the stored
        // choice.
        final ChoicePreference cbBodies = new ChoicePreference("cbBodies", panel, 0, bodies, BodyMode.SUN_AND_MOON.ordinal());
        Configuration2 settings, widget, setting;
        settings = builder.createLayout(panel, false);
        settings.addLabel(R.string.objects).addItem(cbBodies).nextRow();
        addSizePreference(panel, settings, 5, 0);
        setting = settings.addLabel(R.string.transparencyOfBackground);
        // The key "transparency" is the one both setMinZoom and setMaxZoom look up. The percent
        // sign after the field is only a label.
        setting.addNumberField(5, "transparency");
        setting = setting.addText("%");
        setting.finish();
        setting.stretchColumns();
        widget = builder.createLayout(panel, false);
        widget.addHeading(R.string.settingsForThisWidget, 1);
        widget.add(new GroupVisibilityListener(settings), 1);
        widget.wrap(0, true).finish();
        // buildPreferences hands out this one outer layout every time, so the view the activity
        // shows and the controls read back are the same objects.
        this.panel = widget;
    }

    @Override
    public final Configuration2 buildPreferences() {
        return panel;
    }

    /** Fills the page from the widget's preference file, or from the defaults for a null id. */
    @Override
    public final AppUtils setMinZoom(Integer widgetId) {
        // With a null id, p stays null and every read below takes its value from these defaults.
        final SharedPreferences defaults = (SharedPreferences) AppPrefs.getFallbackInstance().prefs;
        // With an id, bodies and transparency fall back to the stored defaults when the widget's
        // file lacks a key. Size and auto-size fall back to the fixed 100 and true instead.
        final SharedPreferences p = widgetId != null
                ? PlanetsApp.getInstance().getSharedPreferences(AppPrefs.widgetPrefsName(widgetId), Context.MODE_PRIVATE)
                : null;
        ((ChoicePreference) panel.find("cbBodies")).setSelection(p != null
                ? p.getInt("bodies", defaults.getInt("widget.rs.bodies", BodyMode.SUN_AND_MOON.ordinal()))
                : defaults.getInt("widget.rs.bodies", BodyMode.SUN_AND_MOON.ordinal()));
        ((NumericSlider) panel.find("size")).setNumber(p != null ? p.getFloat("sizeWidget", 100.0f) : defaults.getFloat("widget.rs.size", 100.0f));
        ((Checkable) panel.find("cbAuto")).setChecked(p != null ? p.getBoolean("autoSizeWidget", true) : defaults.getBoolean("widget.rs.autoSize", true));
        ((NumericSlider) panel.find("transparency")).setNumber(p != null
                ? p.getFloat("bgTransparency", defaults.getFloat("widget.rs.bg.transparency", 50.0f))
                : defaults.getFloat("widget.rs.bg.transparency", 50.0f));
        return this;
    }

    /** Stores the page as the defaults of new rise/set widgets and, with an id, for that widget. */
    @Override
    public final AppUtils setMaxZoom(Integer widgetId) {
        final BooleanStateFlow p = AppPrefs.getFallbackInstance();
        // The spinner position is stored unchanged, so it stays a BodyMode ordinal.
        final int bodies = ((ChoicePreference) panel.find("cbBodies")).spinner.getSelectedItemPosition();
        final float size = ((NumericSlider) panel.find("size")).getFloat(100.0f);
        final boolean autoSize = ((Checkable) panel.find("cbAuto")).isChecked();
        // Transparency is clamped to 0..100 before either store sees it: 130 becomes 100 and -5
        // becomes 0.
        final float transparency = Math.max(Math.min(((NumericSlider) panel.find("transparency")).getFloat(50.0f), 100.0f), 0.0f);
        p.putInt(bodies, "widget.rs.bodies");
        // Only the default size is clamped to 50..800. The widget's own file gets the unclamped
        // value, so a size of 1000 is stored as 800 in the defaults but as 1000 for the widget.
        p.putFloat("widget.rs.size", Math.max(Math.min(size, 800.0f), 50.0f));
        p.putBoolean("widget.rs.autoSize", autoSize);
        p.putFloat("widget.rs.bg.transparency", transparency);
        // The defaults are committed whether or not there is an id, so confirming the defaults
        // page also saves.
        p.commit();
        if (widgetId != null) {
            final SharedPreferences.Editor e = PlanetsApp.getInstance().getSharedPreferences(AppPrefs.widgetPrefsName(widgetId), Context.MODE_PRIVATE).edit();
            e.putInt("bodies", bodies);
            e.putFloat("sizeWidget", size);
            e.putBoolean("autoSizeWidget", autoSize);
            e.putFloat("bgTransparency", transparency);
            // commit() writes synchronously, so the widget's file is up to date before the
            // configure screen asks the provider to redraw.
            e.commit();
        }
        return this;
    }
}
