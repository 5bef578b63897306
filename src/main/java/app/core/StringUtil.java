/*
 * Small text helpers. concat puts the int between prefix and suffix, so concat(5, "a", "b") gives
 * "a5b".
 */
package app.core;

/** Builds texts from parts. */
public final class StringUtil {
    private StringUtil() {
    }

    public static boolean isNullOrEmpty(String text) {
        return text == null || text.isEmpty();
    }

    public static String concat(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }
}
