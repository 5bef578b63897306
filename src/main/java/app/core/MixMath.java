package app.core;

/**
 * Integer arithmetic that derives a constant from its parts.
 */
public final class MixMath {
    private MixMath() {
    }

    /** a + b - c + d, wrapping around on int overflow. */
    public static int combine(int a, int b, int c, int d) {
        return a + b - c + d;
    }
}
