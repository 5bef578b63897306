/*
 * Reads the device's platform API level once, when the class initializes.
 */
package app.core;

import android.os.Build;

public final class SdkVersion {
    public static final Integer sdkInt = Build.VERSION.SDK_INT;
}
