/*
 * Activity whose whole content is one NeighborhoodView, built in onCreate after optional
 * fullscreen and display setup. The view is kept in a public field so the save and restore
 * callbacks can write and read its state in the instance bundle. In layout mode 2 the view also
 * gets an insets listener.
 */
package at.mivania.android.planets.gui;

import android.os.Bundle;

import smp.NeighborhoodView;
import smp.GameActivity;
import smp.Game;
import smp.DeviceUtils;
import smp.ViewStateUtils;
import smp.InsetsListener;

public final class NeighborhoodActivity extends GameActivity {
    public NeighborhoodView neighborhoodView = null;
    public NeighborhoodActivity() {
        super("nh", true, false, true, true, false);
    }
    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final boolean cw = DeviceUtils.getLayoutMode(this) == 2;
        // Fullscreen and display options apply when the flag is on or in layout mode 2, before any
        // content view exists.
        if (fullscreenEnabled || cw) {
            Game.getInstance();
            setupFullscreen();
            applyDisplayOptions(Game.getInstance().getSettings(), portraitOnly ? 1 : 2, true);
        }
        // The view is stored in the field as it is created, so later lifecycle callbacks can reach
        // it.
        final NeighborhoodView nhv = neighborhoodView = new NeighborhoodView(this);
        this.setContentView(nhv);
        onContentViewSet();
        // In this layout mode the view handles window insets itself
        if (DeviceUtils.getLayoutMode(this) == 2) {
            nhv.setOnApplyWindowInsetsListener(new InsetsListener(3, this));
        }
    }
    @Override public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        final NeighborhoodView nhv = neighborhoodView;
        // Restoring is skipped while no view has been created.
        if (nhv != null)  ViewStateUtils.restoreState(nhv, savedInstanceState);
    }
    @Override public final void onSaveInstanceState(Bundle outState) {
        if (neighborhoodView != null) {
            // View state goes into the same bundle the superclass then fills.
            ViewStateUtils.saveState(neighborhoodView, outState);
        }
        super.onSaveInstanceState(outState);
    }
}
