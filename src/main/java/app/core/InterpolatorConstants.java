package app.core;

public final class InterpolatorConstants {
    /** a modulo b, in [0, b) for positive b. */
    public static double floorMod(double a, double b) {
        double r = a % b;
        return r < 0 ? r + b : r;
    }
}
