package app.core;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.text.style.SuperscriptSpan;

import androidx.webkit.WebViewFeature;

import java.util.Locale;

/**
 * Makes the app's dialog builders, and formats the numbers the information dialogs show; the
 * planets' radii and sub-observer points for the drawn globes.
 */
public final class DialogFactory {

    /** The planets' mean radii in AU, by ordinal. */
    public static final double[] radii = radiiInAu();

    private static double[] radiiInAu() {
        Planet[] planets = Planet.values();
        double[] result = new double[planets.length];
        for (int i = 0; i < planets.length; i++) {
            result[i] = DefaultValues.getDefault(planets[i]) / 1.495978707E8;
        }
        return result;
    }

    /**
     * The point of the planet's surface (a sphere of the given radius) that lies toward direction,
     * given in the frame orientation turns into the planet's own (z to the north pole, x to the
     * prime meridian). Planetographic longitude, in [0, 2π): counted westward for sense 1 (direct
     * rotation), eastward for sense 2 (retrograde), so that it grows with time; latitude in radians.
     */
    public static SubPlanetPoint subPoint(OrbitalState direction, RotationMatrix orientation, int sense, double radius) {
        OrbitalState surface = orientation.apply(direction).unit().times(radius);
        double east = surface.longitude;
        return new SubPlanetPoint(AngleMath.wrap(sense == 2 ? east : -east, 2.0 * Math.PI), surface.latitude);
    }

    public static DialogBuilder create(Context context) {
        return new DialogBuilder(context);
    }

    public static DialogBuilder newBuilder(Context context) {
        return new DialogBuilder(context);
    }

    public static DialogBuilder createThemed(Context context, int themeResId) {
        return themeResId != 0 ? new DialogBuilder(context, themeResId) : new DialogBuilder(context);
    }

    /** The builder of a full dialog: its handle has a toolbar above the content. */
    public static DialogBuilder createWithTheme(Context context, int themeResId) {
        DialogBuilder builder = createThemed(context, themeResId);
        builder.withToolbar = true;
        return builder;
    }

    /** Whether the WebView on this device supports the named feature, e.g. "FORCE_DARK". */
    public static boolean isFeatureEnabled(String feature) {
        try {
            return WebViewFeature.isFeatureSupported(feature);
        } catch (Throwable e) {
            return false;
        }
    }

    /** The number with the given count of decimals, grouped, e.g. 1,234.57 for 2. */
    public static String formatNumber(Number number, int digits) {
        if (number == null) {
            return "";
        }
        return String.format(Locale.getDefault(), "%,." + Math.max(0, digits) + "f", number.doubleValue());
    }

    public static String formatDecimal(double value, int digits) {
        return formatNumber(value, digits);
    }

    /** The decimals that show three significant digits, e.g. 4 for 0.0891, 2 for 1.21, 0 for 1,020. */
    public static int formatValue(double value) {
        if (value == 0.0 || Double.isNaN(value) || Double.isInfinite(value)) {
            return 0;
        }
        int magnitude = (int) Math.floor(Math.log10(Math.abs(value)));
        return Math.max(0, 2 - magnitude);
    }

    public static String formatDensity(double density) {
        return formatNumber(density, 2) + (density < 100.0 ? " g/cm³" : " kg/m³");
    }

    /**
     * A large number as mantissa × 10 to a power, the power raised. digits is the count of
     * decimals of the mantissa, given as a negative number (e.g. -3 for three).
     */
    public static CharSequence formatScaled(double value, int digits) {
        int exponent = value == 0.0 ? 0 : (int) Math.floor(Math.log10(Math.abs(value)));
        double mantissa = value / Math.pow(10.0, exponent);
        SpannableStringBuilder text = new SpannableStringBuilder(formatNumber(mantissa, Math.abs(digits)));
        text.append(" × 10");
        int start = text.length();
        text.append(String.valueOf(exponent));
        text.setSpan(new SuperscriptSpan(), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new RelativeSizeSpan(0.7f), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }
}
