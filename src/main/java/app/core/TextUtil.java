package app.core;

/** Small text helpers. */
public final class TextUtil {

    /** The prefix followed by the number, e.g. "worker #" and 3 give "worker #3". */
    public static String appendNumber(int number, String prefix) {
        return prefix + number;
    }
}
