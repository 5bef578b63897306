package app.core;

/**
 * A source of settings (the app's preferences store).
 */
public interface SettingsProvider {
}
