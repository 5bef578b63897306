package app.core;

import android.content.Context;
import android.os.Build;

/** The package name a context checks app operations for. */
public final class OpPackageHelper {
    private OpPackageHelper() {
    }

    public static String getOpPackageName(Context context) {
        if (Build.VERSION.SDK_INT >= 29) {
            return context.getOpPackageName();
        }
        return context.getPackageName();
    }
}
