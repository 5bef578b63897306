/*
 * Finds ΔT for a Julian day by turning it into a decimal year and choosing a piece: the yearly
 * table, then a linear bridge to 2050, then the long-term parabola (with a correction term until
 * 2150), with polynomials for earlier centuries.
 */
package app.core;

/**
 * ΔT = TT − UT in seconds. Observed yearly values from 1972 to 2025; outside them the polynomial
 * expressions of Espenak and Meeus.
 */
public final class TimeCorrection {
    public static final TimeCorrection INSTANCE = new TimeCorrection();

    /**
     * ΔT at the start of each year from 1972.
     */
    public static final double[] OBSERVED = {
            42.23, 43.37, 44.49, 45.48, 46.46, 47.52, 48.53, 49.59, 50.54, 51.38,
            52.17, 52.96, 53.79, 54.34, 54.87, 55.32, 55.82, 56.30, 56.86, 57.57,
            58.31, 59.12, 59.98, 60.78, 61.63, 62.30, 62.97, 63.47, 63.83, 64.09,
            64.30, 64.47, 64.57, 64.69, 64.85, 65.15, 65.46, 65.78, 66.07, 66.32,
            66.60, 66.91, 67.28, 67.64, 68.10, 68.59, 68.97, 69.22, 69.36, 69.36,
            69.29, 69.20, 69.18, 69.10};
    /**
     * OBSERVED[i] holds ΔT at the start of year FIRST_YEAR + i; with 54 entries the last observed
     * year is 2025.
     */
    public static final int FIRST_YEAR = 1972;

    public final double deltaSeconds(BodyContext time) {
        return deltaT(time.julianDay);
    }

    /**
     * This calls deltaSeconds, which calls the static double overload, so the two instance methods
     * do not recurse.
     */
    public final double deltaT(BodyContext time) {
        return deltaSeconds(time);
    }

    /**
     * ΔT for a Julian day on either clock; the two differ by far less than ΔT changes.
     */
    public static double deltaT(double julianDay) {
        // 2451544.5 is the Julian day of 2000-01-01 0h and 365.2425 the mean Gregorian year. For
        // example JD 2460310.5 gives 2000 + 8766 / 365.2425 ≈ 2024.0.
        return forYear(2000.0 + (julianDay - 2451544.5) / 365.2425);
    }

    public static double forYear(double y) {
        int last = FIRST_YEAR + OBSERVED.length - 1;
        // The upper bound excludes the last year, so i + 1 stays inside the table.
        if (y >= FIRST_YEAR && y < last) {
            // For example y = 2024.5 gives i = 52 and f = 0.5, so ΔT = 69.18 + (69.10 − 69.18) ×
            // 0.5 = 69.14.
            int i = (int) Math.floor(y - FIRST_YEAR);
            double f = y - FIRST_YEAR - i;
            return OBSERVED[i] + (OBSERVED[i + 1] - OBSERVED[i]) * f;
        }
        if (y >= last && y < 2050.0) {
            // Joins the last observed value to the 2050 value of the expression below.
            double at2050 = -20.0 + 32.0 * square((2050.0 - 1820.0) / 100.0) - 0.5628 * (2150.0 - 2050.0);
            return OBSERVED[OBSERVED.length - 1] + (at2050 - OBSERVED[OBSERVED.length - 1]) * (y - last) / (2050.0 - last);
        }
        if (y >= 2050.0 && y < 2150.0) {
            return -20.0 + 32.0 * square((y - 1820.0) / 100.0) - 0.5628 * (2150.0 - y);
        }
        // The plain parabola serves both the far future and years before −500.
        if (y >= 2150.0 || y < -500.0) {
            return -20.0 + 32.0 * square((y - 1820.0) / 100.0);
        }
        // Only −500 ≤ y < 500 reaches here, because every earlier range has already returned.
        if (y < 500.0) {
            double u = y / 100.0;
            return 10583.6 - 1014.41 * u + 33.78311 * u * u - 5.952053 * u * u * u - 0.1798452 * Math.pow(u, 4)
                    + 0.022174192 * Math.pow(u, 5) + 0.0090316521 * Math.pow(u, 6);
        }
        if (y < 1600.0) {
            double u = (y - 1000.0) / 100.0;
            return 1574.2 - 556.01 * u + 71.23472 * u * u + 0.319781 * u * u * u - 0.8503463 * Math.pow(u, 4)
                    - 0.005050998 * Math.pow(u, 5) + 0.0083572073 * Math.pow(u, 6);
        }
        if (y < 1700.0) {
            double t = y - 1600.0;
            return 120.0 - 0.9808 * t - 0.01532 * t * t + t * t * t / 7129.0;
        }
        if (y < 1800.0) {
            double t = y - 1700.0;
            return 8.83 + 0.1603 * t - 0.0059285 * t * t + 0.00013336 * t * t * t - Math.pow(t, 4) / 1174000.0;
        }
        if (y < 1860.0) {
            double t = y - 1800.0;
            return 13.72 - 0.332447 * t + 0.0068612 * t * t + 0.0041116 * t * t * t - 0.00037436 * Math.pow(t, 4)
                    + 0.0000121272 * Math.pow(t, 5) - 0.0000001699 * Math.pow(t, 6) + 0.000000000875 * Math.pow(t, 7);
        }
        if (y < 1900.0) {
            double t = y - 1860.0;
            return 7.62 + 0.5737 * t - 0.251754 * t * t + 0.01680668 * t * t * t - 0.0004473624 * Math.pow(t, 4)
                    + Math.pow(t, 5) / 233174.0;
        }
        if (y < 1920.0) {
            double t = y - 1900.0;
            return -2.79 + 1.494119 * t - 0.0598939 * t * t + 0.0061966 * t * t * t - 0.000197 * Math.pow(t, 4);
        }
        if (y < 1941.0) {
            double t = y - 1920.0;
            return 21.20 + 0.84493 * t - 0.076100 * t * t + 0.0020936 * t * t * t;
        }
        // This branch covers 1941 to 1961, but t is measured from 1950.
        if (y < 1961.0) {
            double t = y - 1950.0;
            return 29.07 + 0.407 * t - t * t / 233.0 + t * t * t / 2547.0;
        }
        // Only 1961 ≤ y < 1972 remains here, with t measured from 1975.
        double t = y - 1975.0;
        return 45.45 + 1.067 * t - t * t / 260.0 - t * t * t / 718.0;
    }

    private static double square(double x) {
        return x * x;
    }
}
