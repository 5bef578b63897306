/*
 * Builds the moon phase drawable for the lunar phase widget from that widget's preferences,
 * falling back to app-wide defaults. The illumination and position fallbacks are ints where
 * nonzero means on, while the time fallback is a boolean. The widget opens MoonPhaseActivity and
 * refreshes every configured number of minutes, 30 by default.
 */
package at.mivania.android.planets;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;

import at.mivania.android.planets.gui.luna.MoonPhaseActivity;

import app.core.AbstractWidgetProvider;
import app.core.AppPrefs;
import app.core.BooleanStateFlow;
import app.core.MoonPhaseDrawable;
import app.core.MoonRenderer;
import app.core.OrientationUtil;

public final class LunarPhaseWidgetProvider extends AbstractWidgetProvider {

    public LunarPhaseWidgetProvider() {
        this.activityClass = MoonPhaseActivity.class;
    }

    @Override
    public final int getUpdateMinutes() {
        BooleanStateFlow fallback = AppPrefs.getFallbackInstance();
        return fallback.getInt("widget.lp.updateMins", 30);
    }

    @Override
    public final Drawable createDrawable(int wId, int width, int height) {
        Context app = PlanetsApp.getInstance();
        SharedPreferences prefs = app.getSharedPreferences(AppPrefs.widgetPrefsName(wId), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        BooleanStateFlow fallback = AppPrefs.getFallbackInstance();
        final MoonRenderer renderer = MoonPhaseDrawable.defaultRenderer;
        MoonPhaseDrawable d = MoonPhaseDrawable.forLocation(OrientationUtil.getInstance().getLocation());
        // Both extra overlays are off by default because their fallback value is 0.
        final boolean showIllumination = prefs.getBoolean("showIllumination", fallback.getInt("widget.lp.showIllumination", 0) != 0);
        d.showIllumination = showIllumination;
        final boolean showPosition = prefs.getBoolean("showPosition", fallback.getInt("widget.lp.showPosition", 0) != 0);
        d.showPosition = showPosition;
        boolean showTime = prefs.getBoolean("showTime",
                ((SharedPreferences) fallback.prefs).getBoolean("widget.lp.showTime", true));
        // Time is shown only when neither overlay is enabled; for example, showIllumination true
        // hides the time even when showTime is true.
        d.setShowTime(!(showIllumination || showPosition) && showTime);
        return d;
    }
}
