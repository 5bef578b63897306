package app.core;

/**
 * Counts the sessions of the ad script engine.
 */
public final class SessionTracker {
    public int count;
}
