package app.core;

/**
 * Least value of a function of time (Julian centuries) by bisecting on the sign of its slope.
 */
public final class Optimizer {
    private Optimizer() {
    }

    /**
     * The time in [start, end] where function is least, down to tolerance; the function must fall
     * and then rise in the interval.
     */
    public static double bisect(Constants function, double start, double end, double tolerance) {
        double a = Math.min(start, end);
        double b = Math.max(start, end);
        double step = Math.max(tolerance / 4.0, 1.0e-12);
        while (b - a > tolerance) {
            double middle = (a + b) / 2.0;
            if (function.value(middle + step) < function.value(middle - step)) {
                a = middle;
            } else {
                b = middle;
            }
        }
        return (a + b) / 2.0;
    }
}
