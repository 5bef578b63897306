package app.core;

import android.view.Window;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

/**
 * Shows and hides the system bars of a window; the subclasses stand for the API levels 26, 30
 * and 35, whose differences the insets controller handles.
 */
public class SystemBarsController {

    public final Window window;
    public final ActivityHost host;
    public final WindowInsetsControllerCompat controller;

    public SystemBarsController(Window window, ActivityHost host) {
        this.window = window;
        this.host = host;
        this.controller = WindowCompat.getInsetsController(window, window.getDecorView());
    }

    /** Hides status and navigation bars; a swipe shows them for a moment. */
    public final void hideSystemBars() {
        controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        controller.hide(WindowInsetsCompat.Type.systemBars());
    }

    public final void showSystemBars() {
        controller.show(WindowInsetsCompat.Type.systemBars());
    }
}
