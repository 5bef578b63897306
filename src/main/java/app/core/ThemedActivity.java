package app.core;

/**
 * Activity base that carries the theme chosen in the settings, for the dialogs and panels the
 * activity opens.
 */
public abstract class ThemedActivity extends HostActivity {

    public ThemeInfo themeInfo = null;
    public ThemeInfo themeConfig = null;
}
