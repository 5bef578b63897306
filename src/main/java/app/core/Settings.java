/*
 * Combines settings reading and writing, and exposes Sources.DEFAULT as a constant.
 */
package app.core;

public interface Settings extends SettingsReader, SettingsWriter {
   Sources DEFAULT_SOURCES = Sources.DEFAULT;
}
