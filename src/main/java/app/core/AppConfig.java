package app.core;

/**
 * The app's settings for the ad code.
 */
public final class AppConfig {
}
