package app.core;

import android.content.Context;
import android.graphics.Color;

/** Theme facts of a screen. */
public final class UiUtils {
    private UiUtils() {
    }

    /** The activity behind the context. */
    public static Context getHost(Context context) {
        return ContextHelper.unwrap(context);
    }

    public static boolean isLightTheme(Context context) {
        return !Result.isDarkTheme(context);
    }

    /** The colour of divider lines: the icon colour, faint. */
    public static int getDividerColor(Context context) {
        int color = Result.getIconColor(context);
        return Color.argb(64, Color.red(color), Color.green(color), Color.blue(color));
    }
}
