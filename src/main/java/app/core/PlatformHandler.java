package app.core;

/**
 * The dispatcher factory of the platform: coroutines of the main thread run on its looper.
 */
public final class PlatformHandler {
    public int getLoadPriority() {
        return 1073741823;
    }
}
