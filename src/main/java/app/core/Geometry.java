package app.core;

import android.content.Context;

import at.mivania.android.planets.PlanetsApp;

import java.util.Locale;

/**
 * Terms of spherical trigonometry (coefficient times a sine or cosine added to or taken from a
 * base), the scale of drawn sizes with the zoom factor, the formatting of coordinates and small
 * string joins.
 */
public final class Geometry {
    private Geometry() {
    }

    /**
     * base + coefficient · cos(angle).
     */
    public static double addCos(double angle, double coefficient, double base) {
        return base + coefficient * Math.cos(angle);
    }

    public static double computeAngle(double angle, double coefficient, double base) {
        return addCos(angle, coefficient, base);
    }

    /**
     * base − coefficient · cos(angle).
     */
    public static double subtractCos(double angle, double coefficient, double base) {
        return base - coefficient * Math.cos(angle);
    }

    public static double subCos(double angle, double coefficient, double base) {
        return subtractCos(angle, coefficient, base);
    }

    public static double subtractCosineTerm(double angle, double coefficient, double base) {
        return subtractCos(angle, coefficient, base);
    }

    public static double combine(double angle, double coefficient, double base) {
        return subtractCos(angle, coefficient, base);
    }

    public static double adjust(double angle, double coefficient, double base) {
        return subtractCos(angle, coefficient, base);
    }

    /**
     * base − coefficient · sin(a − b).
     */
    public static double subSinDiff(double a, double b, double coefficient, double base) {
        return base - coefficient * Math.sin(a - b);
    }

    /**
     * (c + a·b) · trig + base.
     */
    public static double addLinearDown(double a, double b, double c, double trig, double base) {
        return (c + a * b) * trig + base;
    }

    /**
     * Square of the third side of a triangle with sides a and b enclosing angle (radians).
     */
    public static double cosineLaw(double angle, double a, double b) {
        return a * a + b * b - 2.0 * a * b * Math.cos(angle);
    }

    public static float density() {
        return PlanetsApp.getInstance().getResources().getDisplayMetrics().density;
    }

    /**
     * Growth of a drawn size with the zoom factor: 1 up to a zoom of 1, then 1 + ln(zoom).
     */
    public static float textScale(double zoom) {
        return zoom <= 1.0 ? 1.0f : (float) (Math.log(zoom) + 1.0);
    }

    public static float iconScale(double zoom) {
        return textScale(zoom);
    }

    public static float sunScale(double zoom) {
        return textScale(zoom);
    }

    public static float starScale(double zoom) {
        return textScale(zoom);
    }

    /**
     * Growth of a planet's drawn size with the zoom factor: the square root above a zoom of 1.
     */
    public static float planetScale(double zoom) {
        return zoom <= 1.0 ? 1.0f : (float) Math.sqrt(zoom);
    }

    public static float planetSizeFactor(double zoom) {
        return planetScale(zoom);
    }

    public static float moonScale(double zoom) {
        return planetScale(zoom);
    }

    public static float moonSizeFactor(double zoom) {
        return planetScale(zoom);
    }

    /**
     * A width of one density-independent pixel on a canvas scaled by zoom.
     */
    public static float lineWidth(Context context, double zoom) {
        return (float) (context.getResources().getDisplayMetrics().density / zoom);
    }

    public static float strokeWidth(Context context, double zoom) {
        return lineWidth(context, zoom);
    }

    public static float orbitStrokeWidth(Context context, double zoom) {
        return lineWidth(context, zoom);
    }

    /**
     * Whether a point lies within width × height, widened by an icon's size (24 dp at the zoom).
     */
    public static boolean isOnScreen(float x, float y, int width, int height, double zoom) {
        float margin = (float) (24.0 * density() / zoom);
        return x >= -margin && x <= width + margin && y >= -margin && y <= height + margin;
    }

    /**
     * Latitude and longitude in degrees, e.g. "48.21° N, 16.37° E".
     */
    public static String formatCoordinates(double latitude, double longitude, Context context) {
        return String.format(Locale.getDefault(), "%.2f° %s, %.2f° %s", Math.abs(latitude), latitude >= 0.0 ? "N" : "S",
                Math.abs(longitude), longitude >= 0.0 ? "E" : "W");
    }

    /**
     * prefix, the number of digits and suffix, as a format pattern.
     */
    public static String precisionFormat(int digits, String prefix, String suffix) {
        return prefix + digits + suffix;
    }

    public static String join(Object value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    public static String concat(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    public static String buildString(int value, String suffix, StringBuilder builder) {
        return builder.append(value).append(suffix).toString();
    }

    public static StringBuilder appendLabeled(StringBuilder builder, String label, long value, String next) {
        return builder.append(label).append(value).append(next);
    }
}
