package app.core;

import android.os.Build;

/** The device's Android version, as sent in requests. */
public final class PlatformInfo {
    public static final String description = "Android " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")";
}
