package app.core;

import android.content.Context;

import at.mivania.android.planets.R;

/**
 * A colour scheme of the settings (1 default, 2 blue, 3 orange, 4 green) in its light or dark
 * variant, and its style.
 */
public final class ThemeColors extends ThemeInfo {
    public final int scheme;

    public ThemeColors(int scheme, boolean light) {
        super(!light);
        this.scheme = scheme;
        switch (scheme) {
            case 3:
                this.primaryColor = 0xFFE07000;
                this.accentColor = 0xFF1E6EC8;
                this.themeRes = light ? R.style.AppTheme_Orange_Light : R.style.AppTheme_Orange_Dark;
                break;
            case 4:
                this.primaryColor = 0xFF2E7D32;
                this.accentColor = 0xFFF0A000;
                this.themeRes = light ? R.style.AppTheme_Green_Light : R.style.AppTheme_Green_Dark;
                break;
            case 2:
                this.primaryColor = 0xFF1E4E8C;
                this.accentColor = 0xFFF0A000;
                this.themeRes = light ? R.style.AppTheme_Blue_Light : R.style.AppTheme_Blue_Dark;
                break;
            default:
                this.primaryColor = 0xFF455A64;
                this.accentColor = 0xFF29B6F6;
                this.themeRes = light ? R.style.AppTheme_Default_Light : R.style.AppTheme_Default_Dark;
                break;
        }
        this.themeResId = this.themeRes;
    }

    /** The colour of the labels of information rows in the current theme. */
    public static int labelColor(Context context) {
        return ThemeUtils.accentColor(context);
    }
}
