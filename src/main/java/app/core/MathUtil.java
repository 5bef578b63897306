/*
 * Converts radians to degrees through Math.toDegrees; for example, π gives 180.
 */
package app.core;

/** Angle conversions. */
public final class MathUtil {
    private MathUtil() {
    }

    public static double toDegrees(double radians) {
        return Math.toDegrees(radians);
    }
}
