package app.core;

import java.util.concurrent.ConcurrentHashMap;

/**
 * A Chebyshev fit of a position function over windows of span Julian centuries, with order + 1
 * coefficients per coordinate. Fits are kept per function kind, order, span and window, so
 * repeated calls near one time evaluate the function only once per window.
 */
public final class Kepler {
    public static final ConcurrentHashMap<String, double[][]> FITS = new ConcurrentHashMap<>();

    public final Constants function;
    public final int order;
    public final double span;

    public Kepler(Constants function, int order, double span) {
        this.function = function;
        this.order = order;
        this.span = span;
    }

    /**
     * The fitted position at time (Julian centuries of TT from J2000.0).
     */
    public final OrbitalState propagate(double time) {
        long window = (long) Math.floor(time / this.span);
        String key = this.function.id + ":" + this.order + ":" + this.span + ":" + window;
        double[][] coefficients = FITS.get(key);
        if (coefficients == null) {
            coefficients = fit(window * this.span);
            if (FITS.size() > 4096) {
                FITS.clear();
            }
            FITS.put(key, coefficients);
        }
        double x = 2.0 * (time - window * this.span) / this.span - 1.0;
        return new OrbitalState(chebyshev(coefficients[0], x), chebyshev(coefficients[1], x), chebyshev(coefficients[2], x));
    }

    public final OrbitalState positionAt(double time) {
        return propagate(time);
    }

    public final double[][] fit(double start) {
        int n = this.order + 1;
        double[][] samples = new double[3][n];
        for (int j = 0; j < n; j++) {
            double x = Math.cos(Math.PI * (j + 0.5) / n);
            OrbitalState p = this.function.positionAt(start + (x + 1.0) / 2.0 * this.span);
            samples[0][j] = p.x;
            samples[1][j] = p.y;
            samples[2][j] = p.z;
        }
        double[][] c = new double[3][n];
        for (int axis = 0; axis < 3; axis++) {
            for (int k = 0; k < n; k++) {
                double sum = 0.0;
                for (int j = 0; j < n; j++) {
                    sum += samples[axis][j] * Math.cos(Math.PI * k * (j + 0.5) / n);
                }
                c[axis][k] = 2.0 * sum / n;
            }
        }
        return c;
    }

    /**
     * Clenshaw's sum of c[k] T_k(x) with half weight on c[0].
     */
    public static double chebyshev(double[] c, double x) {
        double b1 = 0.0;
        double b2 = 0.0;
        for (int k = c.length - 1; k >= 1; k--) {
            double b0 = 2.0 * x * b1 - b2 + c[k];
            b2 = b1;
            b1 = b0;
        }
        return x * b1 - b2 + c[0] / 2.0;
    }
}
