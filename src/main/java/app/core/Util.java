package app.core;

/** Sums of periodic terms, and message texts. */
public final class Util {
    private Util() {
    }

    public static String concat(int value, String prefix, StringBuilder builder) {
        return ConstraintTypes.concatWith(value, prefix, builder);
    }

    /** rest + amplitude·cos(multiple·angle): one term of the nutation in obliquity, in arc seconds. */
    public static double addSine(double angle, double multiple, double amplitude, double rest) {
        return amplitude * Math.cos(multiple * angle) + rest;
    }
}
