package app.core;

import at.mivania.android.planets.R;

/**
 * The look chosen in the settings: the activity theme, the optional overlay themes of the
 * toolbar and bottom bars, whether it is dark and whether the system bars are light.
 */
public class ThemeInfo {
    public int themeRes = R.style.AppTheme;
    public int themeResId = R.style.AppTheme;
    public Integer overlayThemeId = null;
    public Integer toolbarThemeRes = null;
    public boolean darkTheme;
    public boolean isDark;
    public boolean lightSystemBars;
    public int primaryColor = 0xFF1E4E8C;
    public int accentColor = 0xFFF0A000;

    public ThemeInfo() {
        this(true);
    }

    public ThemeInfo(boolean dark) {
        this.darkTheme = dark;
        this.isDark = dark;
        this.lightSystemBars = !dark;
    }
}
