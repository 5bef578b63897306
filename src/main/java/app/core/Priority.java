package app.core;

/**
 * How urgent a request is, lowest first: for locations BLOCK_LEVEL is about 100 m and HIGHEST the
 * best the device gives; for events DEFAULT, VERY_LOW and HIGHEST.
 */
public enum Priority {
    VERY_LOW,
    DEFAULT,
    BLOCK_LEVEL,
    HIGHEST;

    public boolean isAtLeast(Priority other) {
        return compareTo(other) >= 0;
    }
}
