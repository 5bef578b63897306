package app.core;

import android.os.Build;
import android.webkit.WebSettings;

/** Lets a web view darken its pages for a dark theme. */
public final class DarkModeHelper {
    private DarkModeHelper() {
    }

    public static void setAlgorithmicDarkening(WebSettings settings) {
        if (Build.VERSION.SDK_INT >= 33) {
            settings.setAlgorithmicDarkeningAllowed(true);
        } else if (Build.VERSION.SDK_INT >= 29) {
            settings.setForceDark(WebSettings.FORCE_DARK_ON);
        }
    }
}
