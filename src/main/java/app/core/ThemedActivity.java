package app.core;

import androidx.appcompat.widget.Toolbar;

import java.util.EnumMap;

/**
 * Activity base that carries the theme chosen in the settings, for the dialogs and panels the
 * activity opens, and the look of its system bars.
 */
public abstract class ThemedActivity extends HostActivity implements ThemeProvider, ThemedHost {

    public ThemeInfo themeInfo = null;
    public ThemeInfo themeConfig = null;
    /** The system bar colours the theme chose, recorded before the window is made. */
    public final EnumMap<ColorTarget, Integer> colorMap = new EnumMap<>(ColorTarget.class);
    /** Whether the status bar and the navigation bar show dark content on a light background. */
    public boolean statusBarLight = false;
    public boolean navBarLight = false;

    /** Makes toolbar the action bar of the screen. */
    public void installToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    /** Told of the window insets the content gets; screens that place views by them override it. */
    public void applyInsets(InsetsHelper insets) {
    }
}
