package app.core;

/**
 * Settings of a file picker: what it asks for and where the chosen file goes.
 */
public interface PickerSettings {
}
