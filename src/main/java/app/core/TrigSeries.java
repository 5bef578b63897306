package app.core;

/**
 * Sine terms of periodic series: a running sum with coefficient · sin(angle) added or taken away.
 */
public final class TrigSeries {
    private TrigSeries() {
    }

    /**
     * sum + coefficient · sin(angle).
     */
    public static double addSin(double angle, double coefficient, double sum) {
        return sum + coefficient * Math.sin(angle);
    }

    /**
     * sum − coefficient · sin(angle).
     */
    public static double subSin(double angle, double coefficient, double sum) {
        return sum - coefficient * Math.sin(angle);
    }
}
