package app.core;

import android.os.Build;

/**
 * Adds helper methods to check android build compatibility.
 */
public abstract class BuildCompat {

    /**
     * Whether the device runs Android 9 (Pie) or later.
     */
    public static final boolean isPieOrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
}
