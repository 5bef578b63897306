package app.core;

/**
 * Product terms of rotation formulas: coefficient times a sine or cosine, with a base added or
 * taken away.
 */
public final class TrigMath {
    private TrigMath() {
    }

    /**
     * coefficient · sin(angle) + base.
     */
    public static double addSinProduct(double angle, double coefficient, double base) {
        return coefficient * Math.sin(angle) + base;
    }

    /**
     * coefficient · sin(angle) − base.
     */
    public static double subtractSinProduct(double angle, double coefficient, double base) {
        return coefficient * Math.sin(angle) - base;
    }

    /**
     * base − coefficient · cos(angle).
     */
    public static double subtractCosine(double angle, double coefficient, double base) {
        return base - coefficient * Math.cos(angle);
    }
}
