package app.core;

/** Evaluation of the short polynomials that fits such as ΔT are given as. */
public final class Polynomials {

    private Polynomials() {
    }

    /** value0 + slope · (x − x0). */
    public static double linear(double x, double x0, double slope, double value0) {
        return value0 + slope * (x - x0);
    }

    /** c0 + c1·u + c2·u² + … with u = x − x0, by Horner's scheme. */
    public static double evaluate(double x, double x0, double... coefficients) {
        double u = x - x0;
        double sum = 0.0;
        for (int i = coefficients.length - 1; i >= 0; i--) {
            sum = sum * u + coefficients[i];
        }
        return sum;
    }

    /** The same, for the powers of u itself. */
    public static double horner(double u, double... coefficients) {
        return evaluate(u, 0.0, coefficients);
    }
}
