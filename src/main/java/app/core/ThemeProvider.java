package app.core;

/** An activity that carries the theme chosen in the settings (see ThemedActivity). */
public interface ThemeProvider {
}
