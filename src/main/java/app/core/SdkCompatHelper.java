/*
 * Static wrappers over platform APIs. They read the SdkExtensions versions for extensions 30, 31
 * and 34, create and build a route discovery preference, and set or clear the light appearance of
 * the status and navigation bars through a WindowInsetsController.
 */
package app.core;

import android.media.RouteDiscoveryPreference;
import android.os.ext.SdkExtensions;
import android.view.WindowInsetsController;

public abstract class SdkCompatHelper {

    public static int getExtension34Version() {
        return SdkExtensions.getExtensionVersion(34);
    }

    public static int getExtension30Version() {
        return SdkExtensions.getExtensionVersion(30);
    }

    public static int getExtension31Version() {
        return SdkExtensions.getExtensionVersion(31);
    }

    public static RouteDiscoveryPreference.Builder newDiscoveryBuilder(ErrorInfo mediaRouteSelector) {
        // The selector is passed as the builder's preferred features, with active scanning off.
        return new RouteDiscoveryPreference.Builder(mediaRouteSelector, false);
    }

    public static void noOp() { }

    public static void buildDiscoveryPreference(RouteDiscoveryPreference.Builder builder) {
        // The built preference is discarded.
        builder.build();
    }

    public static void setLightStatusBars(WindowInsetsController controller) {
        // Passing the flag as both value and mask turns on only that appearance bit. The clearing
        // methods pass 0 with the same mask to turn only that bit off.
        controller.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
    }

    public static void clearLightStatusBars(WindowInsetsController controller) {
        controller.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
    }

    public static void setLightNavigationBars(WindowInsetsController controller) {
        controller.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
    }

    public static void clearLightNavigationBars(WindowInsetsController controller) {
        controller.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
    }
}
