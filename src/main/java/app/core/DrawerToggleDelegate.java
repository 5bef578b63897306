package app.core;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * What a drawer toggle needs from the screen's action bar.
 */
public interface DrawerToggleDelegate {
    Drawable getThemeUpIndicator();

    void setSelectedIndex(int contentDescription);

    Context getActionBarThemedContext();

    void setActionBarUpIndicator(Drawable drawable, int contentDescription);

    boolean isNavigationVisible();
}
