/*
 * Throws an ArithmeticException when the given condition, that no rounding was needed, is false.
 */
package app.core;

/** Checks of arithmetic conditions. */
public final class MathChecks {
    private MathChecks() {
    }

    public static void checkRoundingUnnecessary(boolean condition) {
        if (!condition) {
            throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
        }
    }
}
