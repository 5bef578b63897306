package app.core;

import android.os.Build;
import android.webkit.WebSettings;

/** Forces a web view's pages dark, on platforms before algorithmic darkening. */
public final class ForceDarkHelper {
    private ForceDarkHelper() {
    }

    public static void enable(WebSettings settings) {
        if (Build.VERSION.SDK_INT >= 29) {
            settings.setForceDark(WebSettings.FORCE_DARK_ON);
        }
    }
}
