/*
 * Configures the base activity with no content of its own: it always sets display mode 2 and, only
 * when the layout mode is 2, switches to the wide layout and applies the stored nav bar style.
 */
package at.mivania.android.planets.gui.luna;

import android.os.Bundle;

import app.core.AppPrefs;
import app.core.DisplayUtils;
import app.core.EclipseBaseActivity;

public class LunaActivity extends EclipseBaseActivity {

    public LunaActivity() {
        super("mp", true, false, true, false, false);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        boolean dualPane = DisplayUtils.getLayoutMode(this) == 2;
        this.displayMode = 2;
        if (dualPane) {
            initWideLayout();
            int navBarStyle = AppPrefs.getFallbackInstance().getNavBarStyle();
            applyBarStyle(navBarStyle, 2, true);
        }
    }
}
