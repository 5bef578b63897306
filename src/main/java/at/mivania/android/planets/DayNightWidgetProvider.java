/*
 * Builds the drawable for the day/night Earth widget, with each option read from that widget's own
 * preferences file and falling back to app-wide defaults. The fallback defaults for sun, moon and
 * text are stored as ints, where any nonzero value means on. The time fallback is read as a
 * boolean straight from the fallback preferences. The widget opens EarthActivity, and its refresh
 * interval comes from the same fallback settings.
 */
package at.mivania.android.planets;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;

import at.mivania.android.planets.gui.EarthActivity;

import java.util.GregorianCalendar;

import app.core.AbstractWidgetProvider;
import app.core.AppPrefs;
import app.core.BooleanStateFlow;
import app.core.EarthDrawable;
import app.core.OrientationUtil;

public final class DayNightWidgetProvider extends AbstractWidgetProvider {

    public DayNightWidgetProvider() {
        this.activityClass = EarthActivity.class;
    }

    @Override
    public final int getUpdateMinutes() {
        BooleanStateFlow fallback = AppPrefs.getFallbackInstance();
        // Minutes between refreshes, or 30 when no app-wide value has been stored.
        return fallback.getInt("widget.dn.updateMins", 30);        
    }

    @Override
    public final Drawable createDrawable(int wId, int width, int height) {
        Context app = PlanetsApp.getInstance();
        SharedPreferences prefs = app.getSharedPreferences(AppPrefs.widgetPrefsName(wId), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        DashPathEffect dashEffect = EarthDrawable.DASH_EFFECT;
        BooleanStateFlow fallback = AppPrefs.getFallbackInstance();
        EarthDrawable d = EarthDrawable.create(OrientationUtil.getInstance().getLocation());
        // The per-widget key "showSun" drives the ecliptic and "showMoon" drives the paths; with
        // no per-widget value, a fallback of 1 turns the ecliptic on and 0 turns the paths off.
        d.showEcliptic = prefs.getBoolean("showSun", fallback.getInt("widget.dn.showSun", 1) != 0);
        d.showPaths = prefs.getBoolean("showMoon", fallback.getInt("widget.dn.showMoon", 0) != 0);
        d.showPin = false;
        d.showSunMoon = prefs.getBoolean("showText", fallback.getInt("widget.dn.showText", 0) != 0);
        d.calendar = new GregorianCalendar();
        d.portrait = true;
        // A per-widget "showTime" wins; otherwise the app-wide boolean is used, which defaults to
        // true.
        d.setShowTime(prefs.getBoolean("showTime",
                ((SharedPreferences) fallback.prefs).getBoolean("widget.dn.showTime", true)));
        return d;  
        
    }

}
