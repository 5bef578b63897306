package app.core;

/**
 * Flags shared by the result collectors.
 */
public final class GlobalFlags {

    public static volatile int flagValue = 0;

    private GlobalFlags() {
    }
}
