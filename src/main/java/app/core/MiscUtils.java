package app.core;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * Series terms for the nutation and precession angles, and a check for screens without a status
 * bar.
 */
public final class MiscUtils {
    private MiscUtils() {
    }

    /**
     * The fractional part of a count of turns, scaled: with 2π, 1.25 turns give π/2.
     */
    public static double wrapFraction(double turns, double whole, double scale) {
        return (turns - Math.floor(whole)) * scale;
    }

    public static double minusSinTerm(double angle, double coefficient, double sum) {
        return sum - Math.sin(angle) * coefficient;
    }

    public static double plusSinTerm(double angle, double coefficient, double sum) {
        return sum + Math.sin(angle) * coefficient;
    }

    /**
     * constant + (linear - quadratic * t) * u; with u equal to t, a quadratic in t.
     */
    public static double polynomial(double t, double quadratic, double linear, double u, double constant) {
        return (linear - quadratic * t) * u + constant;
    }

    public static String concatInt(int value, String prefix) {
        return prefix + value;
    }

    /**
     * True when the window hides the status bar, by flag, by system UI visibility or through the
     * insets controller.
     */
    public static boolean isFullscreen(Activity activity) {
        Window window = activity.getWindow();
        if ((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0) {
            return true;
        }
        View decorView = window.getDecorView();
        if ((decorView.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN) != 0) {
            return true;
        }
        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(decorView);
        return insets != null && !insets.isVisible(WindowInsetsCompat.Type.statusBars());
    }
}
