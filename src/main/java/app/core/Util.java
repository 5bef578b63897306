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

    /** The remainder of a non-negative value after whole multiples of modulus. */
    public static double wrapModulo(double value, double modulus) {
        return value % modulus;
    }

    /** {nutation in longitude, nutation in obliquity, true obliquity} in radians, T in Julian centuries from J2000.0. */
    public static double[] computeEclipticValues(double T) {
        double[] n = Nutation.nutation(T);
        return new double[]{n[0], n[1], Nutation.meanObliquity(T) + n[1]};
    }
}
