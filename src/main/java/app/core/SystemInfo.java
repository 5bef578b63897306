package app.core;

/**
 * Facts about the device the app runs on.
 */
public final class SystemInfo {
    public static int getProcessorCount() {
        return Runtime.getRuntime().availableProcessors();
    }
}
