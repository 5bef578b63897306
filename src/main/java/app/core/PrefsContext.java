package app.core;

/**
 * The preferences that flag values are read from on this thread (currentHolder, a
 * PreferenceWrapper). While strictHolder holds a value, a read without preferences is an error.
 */
public final class PrefsContext {
    public static final ThreadLocal currentHolder = new ThreadLocal();
    public static final ThreadLocal strictHolder = new ThreadLocal();
}
