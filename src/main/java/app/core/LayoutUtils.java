package app.core;

import android.content.Context;

/** Layout choices that depend on the screen. */
public final class LayoutUtils {

    /** True when the current width is at least 600 dp, so the wide about text fits. */
    public static boolean useWideLayout(Context context) {
        return DisplayUtils.isWideScreen(context);
    }
}
