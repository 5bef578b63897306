package app.core;

import android.content.Context;

import at.mivania.android.planets.PlanetsApp;

/**
 * The attributes read from the bottom navigation bar's style, in the order of their ids:
 * minimum height, elevation, and whether items move sideways when selected.
 */
public final class NavStyleables {
    public static final int[] bottomNavigation = new int[]{
            android.R.attr.minHeight,
            android.R.attr.elevation,
            appAttr("itemHorizontalTranslationEnabled")};

    private static int appAttr(String name) {
        try {
            Context context = PlanetsApp.getInstance();
            int id = context.getResources().getIdentifier(name, "attr", context.getPackageName());
            return id != 0 ? id : android.R.attr.enabled;
        } catch (Throwable e) {
            return android.R.attr.enabled;
        }
    }
}
