package app.core;

import android.os.Bundle;
import android.view.View;

import androidx.activity.OnBackPressedDispatcher;

/**
 * Base of the astronomy screens: a screen key, whether the screen offers an options menu, full
 * screen landscape modes and the hook run once the content is set.
 */
public abstract class HostContext extends ThemedActivity {

    /** Short key of the screen, such as "ec" for the eclipses. */
    public final String key;
    public final boolean showMenu;
    /** The dispatcher back-press registrations are kept with. */
    public OnBackPressedDispatcher controller = null;

    public HostContext(String key, boolean showMenu) {
        this.key = key;
        this.showMenu = showMenu;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.controller = getOnBackPressedDispatcher();
    }

    public final ComponentHolder getComponentHolder() {
        return new ComponentHolder(this);
    }

    public final void enterLandscapeMode() {
        enableFullScreen();
    }

    public final void applyLandscapeMode() {
        enableFullScreen();
    }

    public final void initWideLayout() {
        enableFullScreen();
    }

    /**
     * Sets the system UI flags of the navigation bar (AppPrefs.getNavBarStyle), with mode 2 the
     * status bar hidden as well, and immersive keeps the bars hidden until swiped in.
     */
    public final void applyNavigationBar(int navigationFlags, int mode, boolean immersive) {
        final View decor = getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility() | navigationFlags;
        if (mode == 2) flags |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        if (immersive) flags |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        decor.setSystemUiVisibility(flags);
    }

    public final void applyBarStyle(int navigationFlags, int mode, boolean immersive) {
        applyNavigationBar(navigationFlags, mode, immersive);
    }
}
