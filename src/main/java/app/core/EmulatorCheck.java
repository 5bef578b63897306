/*
 * Guesses whether the app runs on an emulator from android.os.Build strings. Any single match
 * among the checks returns true.
 */
package app.core;

import android.os.Build;

/** Tells an emulator from a device by its build values. */
public final class EmulatorCheck {
    private EmulatorCheck() {
    }

    public static boolean isEmulator() {
        // Brand and device must both start with "generic"; either one alone does not count.
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for")
                || Build.MANUFACTURER.contains("Genymotion")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || "google_sdk".equals(Build.PRODUCT)
                || Build.PRODUCT.startsWith("sdk")
                || Build.HARDWARE.contains("goldfish")
                || Build.HARDWARE.contains("ranchu");
    }
}
