package app.core;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.activity.OnBackPressedDispatcher;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;

import java.util.ArrayList;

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
    /** Whether the content gets a toolbar with the screen's title and menu. */
    public boolean toolbarEnabled = true;
    public Toolbar toolbar = null;
    /** The screen's window mode; the astronomy screens set 2. */
    public int displayMode = 0;
    /** Observers bound to the screen's lifecycle. */
    public final LifecycleActivity.State lifecycleComponents = lifecycle;
    /** Parameters handed to the screen before it is created. */
    public final ArrayList<ActivityParams> contextHelper = new ArrayList<>();

    public HostContext(String key, boolean showMenu) {
        this.key = key;
        this.showMenu = showMenu;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The screens bring their own toolbar, so the window has no action bar of its own.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        this.controller = getOnBackPressedDispatcher();
    }

    /** Puts the toolbar, titled with the screen's label and in the theme's colour, above the content when it is enabled. */
    @Override
    public void setContentView(View view) {
        if (!toolbarEnabled) {
            super.setContentView(view);
            listenToInsets(view);
            return;
        }
        toolbar = new Toolbar(this);
        toolbar.setTitle(getTitle());
        toolbar.setBackgroundColor(Result.toolbarColor(this));
        Result.styleToolbar(this, toolbar);
        final LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(toolbar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        layout.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        super.setContentView(layout);
        setSupportActionBar(toolbar);
        listenToInsets(layout);
    }

    private void listenToInsets(View root) {
        ViewCompat.setOnApplyWindowInsetsListener(root, (v, insets) -> {
            applyInsets(new InsetsHelper(insets));
            return insets;
        });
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
