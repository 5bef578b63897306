package app.core;

/**
 * Settings of the ad code's script engine.
 */
public final class EngineConfig {
}
