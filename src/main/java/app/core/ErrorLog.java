package app.core;

import android.util.Log;

/** Logs errors under a tag. */
public final class ErrorLog {
    private ErrorLog() {
    }

    public static void error(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
