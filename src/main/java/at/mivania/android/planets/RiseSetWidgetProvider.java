package at.mivania.android.planets;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import at.mivania.android.planets.gui.sunmoon.SunMoonActivity;

import app.core.AbstractWidgetProvider;
import app.core.AppPrefs;
import app.core.BodyMode;
import app.core.OrientationUtil;
import app.core.RiseSetDrawable;

/**
 * Today's rise and set times of the sun, the moon or both at the current location. Per-widget
 * settings win over the "widget.rs.*" defaults.
 */
public final class RiseSetWidgetProvider extends AbstractWidgetProvider {

    public RiseSetWidgetProvider() {
        this.activityClass = SunMoonActivity.class;
    }

    /** Fixed at 30 minutes, the period the widget upkeep gives rise/set widgets. */
    @Override
    public final int getUpdateMinutes() {
        return 30;
    }

    @Override
    public final Drawable createDrawable(int wId, int width, int height) {
        PlanetsApp app = PlanetsApp.getInstance();
        SharedPreferences prefs = app.getSharedPreferences(AppPrefs.widgetPrefsName(wId), Context.MODE_PRIVATE);
        SharedPreferences fallbackPrefs = (SharedPreferences) AppPrefs.getFallbackInstance().prefs;

        final BodyMode[] modes = BodyMode.values();
        int index = prefs.getInt("bodies", fallbackPrefs.getInt("widget.rs.bodies", BodyMode.SUN_AND_MOON.ordinal()));
        BodyMode mode = modes[index >= 0 && index < modes.length ? index : BodyMode.SUN_AND_MOON.ordinal()];
        // The transparency is a percentage: 0 gives an opaque black background, 100 none.
        float transp = prefs.getFloat("bgTransparency", fallbackPrefs.getFloat("widget.rs.bg.transparency", 50f));
        int background = Color.argb(Math.round(255f - transp * 255f / 100f), 0, 0, 0);

        return new RiseSetDrawable(OrientationUtil.getInstance().getLocation(), app.getLocation(), 0, mode, Color.WHITE, background);
    }
}
