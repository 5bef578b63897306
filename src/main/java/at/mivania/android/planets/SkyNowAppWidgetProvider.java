package at.mivania.android.planets;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.location.Location;

import at.mivania.android.planets.gui.VisibleObjectsActivity;

import java.util.ArrayList;

import app.core.AbstractObserver;
import app.core.AbstractWidgetProvider;
import app.core.AppPrefs;
import app.core.BodyContext;
import app.core.BodyEntry;
import app.core.BooleanStateFlow;
import app.core.CelestialBody;
import app.core.MathUtil;
import app.core.OrientationUtil;
import app.core.PlanetCompassDrawable;

/**
 * The bodies above the horizon now, placed on a compass dial by azimuth and altitude. Per-widget
 * settings win over the "widget.sn.*" settings of all sky now widgets.
 */
public final class SkyNowAppWidgetProvider extends AbstractWidgetProvider {

    public SkyNowAppWidgetProvider() {
        this.activityClass = VisibleObjectsActivity.class;
    }

    @Override
    public final int getUpdateMinutes() {
        BooleanStateFlow fallback = AppPrefs.getFallbackInstance();
        return fallback.getInt("widget.sn.updateMins", 30);
    }

    /** The bodies above their horizon at the time, as the "now visible" screen lists them. */
    public static ArrayList<BodyEntry> getVisibleBodies(BodyContext time, Location location) {
        ArrayList<BodyEntry> entries = new ArrayList<>();
        for (CelestialBody body : CelestialBody.values()) {
            try {
                AbstractObserver observer = (AbstractObserver) body.observerAt(time, location);
                if (MathUtil.toDegrees(observer.getHorizonPosition().altitude) >= observer.getHorizonDegrees()) {
                    entries.add(new BodyEntry(body, observer));
                }
            } catch (Exception ignored) {
                // a body whose position cannot be computed is left out
            }
            if (body == CelestialBody.SATURN && AppPrefs.getFallbackInstance().getInt("saturnFurthest", 1) != 0) {
                break;
            }
        }
        return entries;
    }

    @Override
    public final Drawable createDrawable(int wId, int width, int height) {
        PlanetsApp app = PlanetsApp.getInstance();
        SharedPreferences prefs = app.getSharedPreferences(AppPrefs.widgetPrefsName(wId), Context.MODE_PRIVATE);
        SharedPreferences fallbackPrefs = (SharedPreferences) AppPrefs.getFallbackInstance().prefs;

        PlanetCompassDrawable d = new PlanetCompassDrawable(getVisibleBodies(OrientationUtil.getInstance().getLocation(), app.getLocation()));
        // The planet size is a percentage: 100 gives a factor of 1.0.
        d.scale = prefs.getFloat("sizePlanets", fallbackPrefs.getFloat("widget.sn.planets.size", 100f)) / 100f;
        d.opacity = prefs.getFloat("bgTransparency", fallbackPrefs.getFloat("widget.sn.bg.transparency", 20f));
        // Only the dial is drawn; the rest of the widget stays see-through.
        d.drawBackground = false;
        d.setShowTime(prefs.getBoolean("showTime", fallbackPrefs.getBoolean("widget.sn.showTime", true)));
        return d;
    }
}
