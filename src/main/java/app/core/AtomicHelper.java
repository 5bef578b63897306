package app.core;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.view.View;
import android.view.WindowManager;

/**
 * Helpers of the graphic screens and argument checks.
 */
public final class AtomicHelper {
    /** Marks a removed slot in the sparse maps until they compact (e.g. MultiAdapter's holder map). */
    public static final Object REMOVED = new Object();

    /** Draws the screen with the GPU when the "useOpenGL" setting is on (the default). */
    public static void prepareWindow(Activity activity) {
        if (((SharedPreferences) AppPrefs.getFallbackInstance().preferences).getBoolean("useOpenGL", true)) {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }
    }

    public static void setUp(Activity activity) {
        prepareWindow(activity);
    }

    public static void prepare(Activity activity) {
        prepareWindow(activity);
    }

    /** Shows content with the time bar below it, or beside it in landscape. */
    public static void setContent(Activity activity, View content, ActionHost bar) {
        boolean landscape = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        activity.setContentView(bar.createLayout(content, landscape));
    }

    public static void setContentWithControls(Activity activity, View content, ActionHost bar) {
        setContent(activity, content, bar);
    }

    public static void installContent(Activity activity, View content, ActionHost bar) {
        setContent(activity, content, bar);
    }

    public static void checkArgument(String message, boolean valid) {
        if (!valid) {
            throw new IllegalArgumentException(message);
        }
    }

    public static int checkNonNegative(int value) {
        if (value < 0) {
            throw new IllegalArgumentException();
        }
        return value;
    }
}
