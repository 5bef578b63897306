/*
 * Two aliases of ContextHelper.unwrap: the first activity found through wrapped base contexts,
 * else the given context.
 */
package app.core;

import android.content.Context;

/** Finds the activity behind a view's context. */
public final class ContextUtils {
    private ContextUtils() {
    }

    public static Context unwrapActivity(Context context) {
        return ContextHelper.unwrap(context);
    }

    public static Context findActivity(Context context) {
        return ContextHelper.unwrap(context);
    }
}
