package app.core;

/**
 * Base of the settings screen; in landscape the pages get the whole screen.
 */
public abstract class BasePreferenceActivity extends BaseActivity {

    public boolean landscapeLayout = false;

    public BasePreferenceActivity(boolean edgeToEdge, boolean noTitle) {
        super(edgeToEdge, noTitle);
    }

    public final void enableLandscapeLayout() {
        landscapeLayout = true;
        enableFullScreen();
    }
}
