/*
 * Shows a solar system view next to its controller inside the ad-wrapped layout, optionally full
 * screen. The controller is created first because both the view and the layout take it.
 */
package at.mivania.android.planets.gui;

import android.os.Bundle;
import android.view.Window;

import at.mivania.android.util.ad.AdActivity;
import at.mivania.android.util.gui.view.AnchorLayout;
import at.mivania.android.util.gui.view.AnchorSide;

import planets.SolarSystemController;
import planets.WindowUtils;
import planets.SolarSystemView;

public class SolarSystemActivity extends AdActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SolarSystemController ctrl = new SolarSystemController(this);

        // requestWindowFeature must come before setContentView, or Android throws.
        if (WindowUtils.isFullScreen(this)) {
            this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        setContentView(new AnchorLayout(this, AnchorSide.SOUTH, AnchorSide.EAST,
                new SolarSystemView(this, ctrl), ctrl));
        // Full-screen settings are applied after the content is set.
        if (WindowUtils.isFullScreen(this)) {
            WindowUtils.applyFullScreen(this);
        }
    }

    /**
     * Not calling super skips restoring view states from the bundle.
     */
    @Override
    protected void onRestoreInstanceState(Bundle state) {
        // the saved state is deliberately not restored
    }
}
