package at.mivania.android.planets;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import at.mivania.android.planets.gui.solarSystem.SolarSystemActivity2;

import java.util.GregorianCalendar;

import app.core.AbstractWidgetProvider;
import app.core.AppPrefs;
import app.core.BooleanStateFlow;
import app.core.PlanetDrawable3;
import app.core.PlanetGroup;

/**
 * The orbits of a group of the solar system's bodies as they stand now. Per-widget settings win
 * over the "widget.ss.*" settings of all solar system widgets.
 */
public final class SolarSystemWidgetProvider extends AbstractWidgetProvider {

    public SolarSystemWidgetProvider() {
        this.activityClass = SolarSystemActivity2.class;
    }

    @Override
    public final int getUpdateMinutes() {
        BooleanStateFlow fallback = AppPrefs.getFallbackInstance();
        return fallback.getInt("widget.ss.updateMins", 720);
    }

    /** The widget's group of bodies, a PlanetGroup ordinal as the settings page stores it. */
    public static PlanetGroup getGroup(SharedPreferences prefs) {
        final int index = prefs.getInt("planets", AppPrefs.getFallbackInstance().getInt("widget.ss.planets", 0));
        final PlanetGroup[] groups = PlanetGroup.values();
        return groups[index >= 0 && index < groups.length ? index : 0];
    }

    @Override
    public final Drawable createDrawable(int wId, int width, int height) {
        Context app = PlanetsApp.getInstance();
        SharedPreferences prefs = app.getSharedPreferences(AppPrefs.widgetPrefsName(wId), Context.MODE_PRIVATE);
        SharedPreferences fallbackPrefs = (SharedPreferences) AppPrefs.getFallbackInstance().prefs;

        // Both sizes are percentages: 100 gives a factor of 1.0.
        float scale = prefs.getFloat("sizePlanets", fallbackPrefs.getFloat("widget.ss.planets.size", 100f)) / 100f;
        float transp = prefs.getFloat("bgTransparency", fallbackPrefs.getFloat("widget.ss.bg.transparency", 50f));
        PlanetGroup group = getGroup(prefs);

        PlanetDrawable3 d = new PlanetDrawable3(new GregorianCalendar(), scale, group, transp, width, height, group.getPlanets(false));
        d.showSun = prefs.getBoolean("showNames", fallbackPrefs.getBoolean("widget.ss.showNames", true));
        d.setShowTime(prefs.getBoolean("showTime", fallbackPrefs.getBoolean("widget.ss.showTime", true)));
        return d;
    }

    /** Opens the solar system screen on the widget's group. */
    @Override
    public final Bundle createActivityExtras(int wId) {
        Context app = PlanetsApp.getInstance();
        SharedPreferences prefs = app.getSharedPreferences(AppPrefs.widgetPrefsName(wId), Context.MODE_PRIVATE);
        Bundle bun = new Bundle();
        bun.putInt("objIndex", getGroup(prefs).ordinal());
        return bun;
    }
}
