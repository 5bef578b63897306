/*
 * Keeps a single Handler on the main looper, made once at class load.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

public final class MainThread {
    public static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static Handler handler() {
        return HANDLER;
    }
}
