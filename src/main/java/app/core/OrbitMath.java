package app.core;

import android.os.Build;

/**
 * Arithmetic of orbits and of periodic series: Kepler's equation, the terms of the polynomial
 * series of planetary phenomena (each coefficient a polynomial in T times a sine or cosine, added
 * to a running sum), the rates of the eclipse shadow and interpolation.
 */
public final class OrbitMath {
    private OrbitMath() {
    }

    /**
     * Eccentric anomaly E with E − e sin E = M (radians), by Newton's method.
     */
    public static double solveKepler(double meanAnomaly, double eccentricity) {
        double m = AngleMath.wrap(meanAnomaly, 2.0 * Math.PI);
        double e = eccentricity < 0.8 ? m : Math.PI;
        for (int i = 0; i < 30; i++) {
            double delta = (e - eccentricity * Math.sin(e) - m) / (1.0 - eccentricity * Math.cos(e));
            e -= delta;
            if (Math.abs(delta) < 1.0e-14) {
                break;
            }
        }
        return e;
    }

    /**
     * (c − a·b) · trig + base.
     */
    public static double addLinearDown(double a, double b, double c, double trig, double base) {
        return (c - a * b) * trig + base;
    }

    /**
     * (d + a·b·c) · trig + base.
     */
    public static double addQuadraticUp(double a, double b, double c, double d, double trig, double base) {
        return (d + a * b * c) * trig + base;
    }

    /**
     * (d − a·b·c) · trig + base.
     */
    public static double addQuadraticDown(double a, double b, double c, double d, double trig, double base) {
        return (d - a * b * c) * trig + base;
    }

    /**
     * (a − b) · trig + base.
     */
    public static double addOffsetDown(double a, double b, double trig, double base) {
        return (a - b) * trig + base;
    }

    /**
     * base + coefficient · sin(angle).
     */
    public static double addSin(double angle, double coefficient, double base) {
        return base + coefficient * Math.sin(angle);
    }

    /**
     * base + sum + coefficient · cosine.
     */
    public static double addCosAndBase(double cosine, double coefficient, double sum, double base) {
        return base + sum + coefficient * cosine;
    }

    /**
     * a·b + c + d: the value of a parabola c·x² + a·x + d at x = b when c holds c·x².
     */
    public static double multiplyAdd(double a, double b, double c, double d) {
        return a * b + c + d;
    }

    /**
     * Linear interpolation from start to end at fraction: start + (end − start) · fraction.
     */
    public static double interpolate(double end, double start, double fraction, double startAgain) {
        return startAgain + (end - start) * fraction;
    }

    /**
     * base − coefficient · sin(angle): the y rate of the shadow seen from a point turning with the
     * Earth.
     */
    public static double shadowRateY(double angle, double coefficient, double base) {
        return base - coefficient * Math.sin(angle);
    }

    /**
     * base + coefficient · sin(angle).
     */
    public static double shadowRateX(double angle, double coefficient, double base) {
        return base + coefficient * Math.sin(angle);
    }

    public static String prefixed(int value, String prefix) {
        return prefix + value;
    }

    public static String concat(int value, String prefix) {
        return prefix + value;
    }

    public static StringBuilder concatInt(int value, String prefix) {
        return new StringBuilder(prefix).append(value);
    }

    /**
     * The bar colours follow the theme when the activity has one (light bars need API 23).
     */
    public static boolean shouldStyleSystemBars(ThemedToolbarActivity activity) {
        return activity.themeInfo != null && Build.VERSION.SDK_INT >= 23;
    }
}
