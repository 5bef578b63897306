package app.core;

/**
 * Settings of the ad script engine.
 */
public final class AdSettings {
}
