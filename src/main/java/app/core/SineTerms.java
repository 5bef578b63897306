package app.core;

/**
 * Sine terms of series: base plus or minus coefficient · sin(angle).
 */
public final class SineTerms {
    private SineTerms() {
    }

    public static double addSin(double angle, double coefficient, double base) {
        return base + coefficient * Math.sin(angle);
    }

    public static double subtractSin(double angle, double coefficient, double base) {
        return base - coefficient * Math.sin(angle);
    }
}
