/*
 * Forwards a warning to the Android log under the given tag.
 */
package app.core;

import android.util.Log;

/** Logs warnings. */
public final class LogUtil {
    private LogUtil() {
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }
}
