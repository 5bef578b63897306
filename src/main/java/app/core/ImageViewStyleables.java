package app.core;

import android.content.Context;

import at.mivania.android.planets.PlanetsApp;

/** The attributes of an image view: its source (the platform's and the library's), tint and tint mode. */
public final class ImageViewStyleables {
    public static final int[] IMAGE_VIEW = new int[]{
            android.R.attr.src, appAttr("srcCompat"), appAttr("tint"), appAttr("tintMode")};

    private static int appAttr(String name) {
        try {
            Context context = PlanetsApp.getInstance();
            return context.getResources().getIdentifier(name, "attr", context.getPackageName());
        } catch (Throwable e) {
            return 0;
        }
    }
}
