package app.core;

/** An activity whose dialogs take their colours from the theme chosen in the settings. */
public interface ThemedHost {
}
