package app.core;

/**
 * Cosine terms of a trigonometric series, added to the running sum.
 */
public final class TrigTerms {
    private TrigTerms() {
    }

    public static double plusCosTerm(double angle, double coefficient, double sum) {
        return sum + Math.cos(angle) * coefficient;
    }
}
