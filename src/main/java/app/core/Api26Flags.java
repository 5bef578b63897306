/*
 * Sets light or dark system bar appearance through the WindowInsetsControllerCompat of the
 * window's decor view.
 */
package app.core;

import android.view.Window;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

/** System bar appearance from API level 26 on; Api30Flags and Api35Flags stand for 30 and 35. */
public class Api26Flags implements BarFlags {

    public final Window window;
    public final Object host;
    public final WindowInsetsControllerCompat controller;

    public Api26Flags(Window window, Object host) {
        this.window = window;
        this.host = host;
        // The controller is fetched once here and reused by both setters.
        this.controller = WindowCompat.getInsetsController(window, window.getDecorView());
    }

    @Override
    public final void setLightStatusBars(boolean light) {
        // Passing true asks for dark status bar icons suited to a light background.
        controller.setAppearanceLightStatusBars(light);
    }

    @Override
    public final void setLightNavigationBars(boolean light) {
        // Passing true does the same for the navigation bar.
        controller.setAppearanceLightNavigationBars(light);
    }
}
