package app.core;

/**
 * Debug options of an ad request.
 */
public enum DebugFlag {
    PREVIEWING_DEBUG_MESSAGES
}
