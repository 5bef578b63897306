/*
 * Draws a planet and its moons for the moons widget, choosing the system by the name stored in the
 * widget's preferences, and opens MoonsActivity2 at the matching entry. A static table of seven
 * systems, Earth through Pluto, is built once and indexed by lowercase name for lookup. The
 * activity index, however, is worked out against the order of MoonSystemRegistry.getAll(), not
 * this table.
 */
package at.mivania.android.planets;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import at.mivania.android.planets.gui.moons.MoonsActivity2;

import java.util.ArrayList;
import java.util.HashMap;

import app.core.AbstractWidgetProvider;
import app.core.AppPrefs;
import app.core.BooleanStateFlow;
import app.core.MinorBodyInfo;
import app.core.ModelProvider;
import app.core.MoonSystem;
import app.core.PlanetDelegate;
import app.core.MoonSystemRegistry;
import app.core.OrientationUtil;
import app.core.Planet;
import app.core.PlanetDrawable2;
import app.core.RingSpec;

public final class MoonsWidgetProvider extends AbstractWidgetProvider {

    public MoonsWidgetProvider() {
        this.activityClass = MoonsActivity2.class;
    }

    @Override
    public final int getUpdateMinutes() {
        BooleanStateFlow fallback = AppPrefs.getFallbackInstance();
        return fallback.getInt("widget.mo.updateMins", 30);
    }

    @Override
    public final Drawable createDrawable(int wId, int width, int height) {
        Context app = PlanetsApp.getInstance();
        SharedPreferences prefs = app.getSharedPreferences(AppPrefs.widgetPrefsName(wId), Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = prefs.edit();

        final String selectedName = prefs.getString("system", "saturn");
        // The lookup is case-insensitive because the stored name is lowercased, just as the keys
        // are; an unknown name falls back to systems[1], the Mars entry built below.
        ModelProvider sys = systemsByName.get(selectedName.toLowerCase());
        if (sys == null) {
            sys = systems[1];
        }
        // "scaleTo" is a percentage, so 150 gives 1.5 and the default 100 gives 1.0.
        float scale = prefs.getFloat("scaleTo", 100f) / 100f;

        // The stored "bgTransparency", default 80, is passed unchanged to the drawable's darkness.
        float transp0 = prefs.getFloat("bgTransparency", 80f);
        float transp = transp0;

        float rotation0 = prefs.getFloat("rotation", 0f);
        float rotation = rotation0;

        PlanetDrawable2 d = new PlanetDrawable2(sys, OrientationUtil.getInstance().getLocation());
        d.scale = scale;
        d.darkness = transp;
        d.rotationOffset = rotation;

        // Unlike the other widgets, this one has no app-wide fallback for showTime, so it defaults
        // straight to true.
        d.setShowTime(prefs.getBoolean("showTime", true));
        return d;
    }

    /**
     * The order is fixed by the static block: 0 Earth, 1 Mars, 2 Jupiter, 3 Saturn, 4 Uranus, 5
     * Neptune, 6 Pluto.
     */
    public static final ModelProvider[] systems;
    public static final HashMap<String, ModelProvider> systemsByName;

    static {
        MoonSystem earth = new MoonSystem(Planet.EARTH.getMoonModel(), R.string.earthsMoon, R.drawable.moon3);
        MoonSystem mars = new MoonSystem(Planet.MARS.getMoonModel(), R.string.moonsOfMars, R.drawable.deimos_nasa);
        MinorBodyInfo jupiter = new MinorBodyInfo(Planet.JUPITER.getMoonModel(), R.string.moonsOfJupiter, R.drawable.europa_nasa);
        // The Jupiter entry's two cached states are cleared and both cached values are set to
        // -1000.0 before first use.
        jupiter.cachedFirstState = null;
        jupiter.cachedSecondState = null;
        jupiter.cachedFirstValue = -1000.0;
        jupiter.cachedSecondValue = -1000.0;
        RingSpec saturn = new RingSpec(Planet.SATURN.getMoonModel(), R.string.saturnsRingsAndMoons);
        // The Saturn ring entry starts with no texture and both radii set to -1000.0.
        saturn.texture = null;
        saturn.innerRadius = -1000.0;
        saturn.outerRadius = -1000.0;
        systems = new ModelProvider[]{
            earth,
            mars,
            jupiter,
            saturn,
            new MoonSystem(Planet.URANUS.getMoonModel(), R.string.moonsOfUranus, R.drawable.titania_nasa),
            new MoonSystem(Planet.NEPTUNE.getMoonModel(), R.string.moonsOfNeptune, R.drawable.triton),
            new MoonSystem(Planet.PLUTO.getMoonModel(), R.string.moonsOfPluto, R.drawable.charon),};

        systemsByName = new HashMap<String, ModelProvider>();
        for (ModelProvider sys : systems) {
            // Keys are each entry's info name in lowercase; if two names collide, the later entry
            // replaces the earlier one in the map.
            systemsByName.put(((PlanetDelegate) sys).getInfo().getName().toLowerCase(), sys);
        }
    }

    @Override
    public final Bundle createActivityExtras(int wId) {
        Context app = PlanetsApp.getInstance();
        SharedPreferences prefs = app.getSharedPreferences(AppPrefs.widgetPrefsName(wId), Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = prefs.edit();

        final Bundle bun;

        final String selectedName = prefs.getString("system", "saturn");

        int idx = -1;
        // idx is raised before each comparison, so the first value matches at index 0.
        for (ModelProvider sys : new ArrayList<ModelProvider>(MoonSystemRegistry.getAll().values())) {
            ++idx;
            if (((PlanetDelegate) sys).getInfo().getName().equalsIgnoreCase(selectedName)) {
                bun = new Bundle();
                bun.putInt("objIndex", idx);
                return bun;
            }
        }
        bun = new Bundle();
        bun.putInt("objIndex", 0);
        return bun;

    }
}
