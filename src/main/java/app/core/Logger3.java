/*
 * A single shared instance forwards each call to the matching android.util.Log level, and warning
 * and warn do the same thing. tagWithPrefix builds the prefixed tags used with it.
 */
package app.core;

import android.util.Log;

/** The background-work logger: tags get a common prefix; messages go to the system log. */
public final class Logger3 {
    public static final Logger3 INSTANCE = new Logger3();
    /**
     * On older Android versions Log.isLoggable rejects tags longer than 23 characters.
     */
    public static final int MAX_TAG_LENGTH = 23;

    public static Logger3 get() {
        return INSTANCE;
    }

    public static String tagWithPrefix(String tag) {
        String prefixed = "WM-" + tag;
        // For example, tag "Scheduler" gives "WM-Scheduler" (12 chars), which is kept, while a
        // 25-char tag gives 28 chars and is cut to its first 23.
        return prefixed.length() > MAX_TAG_LENGTH ? prefixed.substring(0, MAX_TAG_LENGTH) : prefixed;
    }

    public final void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public final void debug(String tag, String message, Throwable error) {
        Log.d(tag, message, error);
    }

    public final void info(String tag, String message) {
        Log.i(tag, message);
    }

    public final void warning(String tag, String message) {
        Log.w(tag, message);
    }

    public final void warning(String tag, String message, Throwable error) {
        Log.w(tag, message, error);
    }

    public final void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public final void error(String tag, String message) {
        Log.e(tag, message);
    }

    public final void error(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
