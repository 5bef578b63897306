/*
 * Builds the orbit map drawable for the planetary system widget. It reads planet size, background
 * transparency, star, name display and time display from the widget's preferences, with app-wide
 * defaults behind most of them. The star is found by name in the catalog. Tapping the widget opens
 * PlanetarySystemActivity, and a star extra is passed only when the widget has one saved.
 */
package at.mivania.android.planets;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import at.mivania.android.planets.gui.planetarySystem.PlanetarySystemActivity;

import app.core.AbstractWidgetProvider;
import app.core.AppPrefs;
import app.core.BodyLookup;
import app.core.BooleanStateFlow;
import app.core.OrbitMapDrawable;
import app.core.OrientationUtil;
import app.core.Star;

public final class PlanetarySystemWidgetProvider extends AbstractWidgetProvider {    

    public PlanetarySystemWidgetProvider() {
        this.activityClass = PlanetarySystemActivity.class;
    }
    
    @Override
    public final int getUpdateMinutes() {
    	BooleanStateFlow fallback = AppPrefs.getFallbackInstance();
    	// This widget refreshes less often than the others, every 120 minutes by default.
    	return fallback.getInt("widget.ps.updateMins", 120);
    }

    @Override
    public final Drawable createDrawable(int wId, int width, int height) {
            int style = OrbitMapDrawable.NO_FLAGS;
  
            Context app = PlanetsApp.getInstance();
            SharedPreferences prefs = app.getSharedPreferences(AppPrefs.widgetPrefsName(wId), Context.MODE_PRIVATE);

            SharedPreferences.Editor editor = prefs.edit();

            BooleanStateFlow fallback = AppPrefs.getFallbackInstance();

            // Size is a percentage taken from the widget or, failing that, from the app-wide
            // setting; 150 gives 1.5, and with neither set the result is 1.0.
            float scale = prefs.getFloat("sizePlanets",
                    ((SharedPreferences) fallback.prefs).getFloat("widget.ss.planets.size", 100f)) / 100f;
            SharedPreferences fallbackPrefs = (SharedPreferences) fallback.prefs;
            // Transparency is passed on as stored, without dividing by 100; the app-wide default
            // is 50.
            float transp = prefs.getFloat("bgTransparency", fallbackPrefs.getFloat("widget.ss.bg.transparency", 50f));
            // With no star saved, the drawable uses the catalog entry for "Trappist-1".
            final String starName = prefs.getString("star", "Trappist-1");
            final Star si2 = BodyLookup.catalog.findStar(starName);

            OrbitMapDrawable w = new OrbitMapDrawable(OrientationUtil.getInstance().getLocation(), si2, scale, transp, width, height);
            // The "showNames" setting is applied through the drawable's recordingEnabled field,
            // defaulting to true.
            w.recordingEnabled = prefs.getBoolean("showNames", fallbackPrefs.getBoolean("widget.ss.showNames", true));

            w.setShowTime(prefs.getBoolean("showTime", fallbackPrefs.getBoolean("widget.ss.showTime", true)));

            float density = OrientationUtil.getDisplayMetrics(PlanetsApp.getInstance()).density;
            return w;
    }

    @Override
    public final Bundle createActivityExtras(int wId) {
        Context app = PlanetsApp.getInstance();        
        SharedPreferences prefs = app.getSharedPreferences(AppPrefs.widgetPrefsName(wId), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        
        String starName = prefs.getString("star", "");
        if (!starName.isEmpty()) {
            Bundle B = new Bundle();
            B.putString("star", starName);
            return B;
            
        }
        return null;
        
    }
    

}
