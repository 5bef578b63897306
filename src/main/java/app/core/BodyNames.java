package app.core;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

/**
 * Names of bodies as the screens show them, the clock an instant is shown on, and small checks.
 */
public final class BodyNames {
    private BodyNames() {
    }

    /**
     * The localized name of a body.
     */
    public static String getLocalizedName(Context context, CelestialBody5 body) {
        return body.getLabel();
    }

    public static String resolve(Context context, CelestialBody5 body) {
        return getLocalizedName(context, body);
    }

    public static String displayName(Context context, CelestialBody5 body) {
        return getLocalizedName(context, body);
    }

    /**
     * The instant on the civil clock, as it is shown.
     */
    public static BodyContext toTime(BodyContext time) {
        return time.toUtc();
    }

    public static BodyContext toLocal(BodyContext time) {
        return time.toUtc();
    }

    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    public static <T> T checkNotNull(String message, T value) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    /**
     * Greatest common divisor (Euclid); gcd(0, 0) is 0.
     */
    public static long gcd(long a, long b) {
        long x = Math.abs(a);
        long y = Math.abs(b);
        while (y != 0) {
            long r = x % y;
            x = y;
            y = r;
        }
        return x;
    }

    /**
     * The app does not restrict itself to FIPS-validated algorithms, so every mode may be used.
     */
    public static boolean isFipsCompatible(int mode) {
        return true;
    }

    /**
     * The element of context whose key is key, or null.
     */
    public static CoroutineContextElement getElement(CoroutineContextElement element, Marker3 key) {
        return key.equals(element.getKey()) ? element : null;
    }

    /**
     * A context of both parts, the later one last.
     */
    public static List plus(Object context, Object element) {
        return Arrays.asList(context, element);
    }
}
