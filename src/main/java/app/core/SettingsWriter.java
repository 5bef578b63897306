package app.core;

/**
 * Writes settings.
 */
public interface SettingsWriter {
}
