package app.core;

/**
 * How the offline map is rendered: in parallel, and with how many threads.
 */
public final class RenderSettings {

    public static volatile boolean parallel = false;
    public static volatile int threadCount = 1;

    private RenderSettings() {
    }
}
