package app.core;

public final class LoggerHelper {
    private LoggerHelper() {
    }

    public static int mix(int a, int b, int c, int d) {
        return a + b - c - d;
    }

    /** Capacity for a builder that holds the decimal form of value and extra more chars. */
    public static int sizeWith(int value, int extra) {
        return String.valueOf(value).length() + extra;
    }
}
