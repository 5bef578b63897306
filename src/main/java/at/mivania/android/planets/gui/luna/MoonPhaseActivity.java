/*
 * Builds a moon phase screen whose time is held by an ActionHost and pushed into a MoonPhaseView
 * through the TimeListener callbacks. onCreate takes the start time from the saved "cal" value or
 * the current time, restores the features flag from saved state or preferences, and places the
 * view inside the host's layout. onSaveInstanceState writes the host's calendar time, the features
 * flag and the view's scale so a recreated activity resumes at the same point, and onDestroy
 * releases the host.
 */
package at.mivania.android.planets.gui.luna;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.RelativeLayout;

import at.mivania.android.planets.R;
import app.core.ActionHost;
import app.core.AppPrefs;
import app.core.BodyContext;
import app.core.DisplayUtils;
import app.core.EclipseBaseActivity;
import app.core.MoonPhaseTask;
import app.core.MoonPhaseView;
import app.core.ScaleData;
import app.core.TimeListener;
import app.core.TimeUtil;
import app.core.Utils;

/**
 * Shows a moon phase panel and lets the user choose a certain point of time for
 * the displayed moon phase.
 */
public final class MoonPhaseActivity extends EclipseBaseActivity implements TimeListener {

    public MoonPhaseView moonPhasePanel;
    public ActionHost phaseChart;

    public MoonPhaseActivity() {
        super("mp", true, false, true, false, true);
    }

    @Override
    public final void onTimeChanged(BodyContext key) {
        this.moonPhasePanel.setTime(key);
    }

    @Override
    public final void onTimeReset() {
        // Resetting sends the panel back to the current time from DisplayUtils.
        onTimeChanged(DisplayUtils.getInstance().getCurrentTime());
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
        BodyContext lastKey = DisplayUtils.getInstance().getCurrentTime();
        // On a first launch the bundle is null, getLong throws, and the empty catch keeps the
        // current time; a negative stored value keeps it as well.
        try {
            long moreInfoTimeInMillis = bundle.getLong("cal", -1L);
            if (moreInfoTimeInMillis >= 0L) {
                lastKey = BodyContext.fromMillis(moreInfoTimeInMillis, false);
            }
        } catch (Exception e) {
        }
        this.moonPhasePanel = new MoonPhaseView(this, lastKey);
        // Saved state takes precedence, and the preference is read only on a fresh start; both
        // default to true.
        if (bundle != null) {
            this.moonPhasePanel.setShowFeatures(bundle.getBoolean("features", true));
        } else {
            this.moonPhasePanel.setShowFeatures(((SharedPreferences) AppPrefs.getFallbackInstance().preferences).getBoolean("moonPhaseActivity.showFeatures", true));
        }
        this.phaseChart = new ActionHost(this, this);
        ActionHost actionHost = this.phaseChart;
        actionHost.showTimeControls = true;
        actionHost.showSpeedControls = false;
        actionHost.setStepRange(3, 10);
        // In layout mode 2 the info and globe actions become host buttons; otherwise
        // onCreateOptionsMenu adds them as menu items with the same MoonPhaseTask codes 0 and 1.
        if (dualPane) {
            this.phaseChart.addButton(new MoonPhaseTask(this, 0), R.drawable.info_very_small);
            this.phaseChart.addButton(new MoonPhaseTask(this, 1), R.drawable.moon3_very_small);
        }
        RelativeLayout panel = this.phaseChart.createLayout(this.moonPhasePanel, dualPane);
        // The panel draws with the same overlay object as the host.
        this.moonPhasePanel.overlay = this.phaseChart.overlay;
        setContentView(panel);
        // The host starts at the same time as the panel, so a save before any change stores that
        // start time.
        this.phaseChart.setTime(lastKey);
        setupToolbar();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        if (DisplayUtils.getLayoutMode(this) != 2) {
            MenuItem infoItem = Utils.addMenuItem(this, menu, R.string.info, R.drawable.info_small, new MoonPhaseTask(this, 0));
            TimeUtil.setItemIcon(this, infoItem, R.drawable.info_small);
            MenuItem globeItem = Utils.addMenuItem(this, menu, R.string.globe, R.drawable.moon3, new MoonPhaseTask(this, 1));
            TimeUtil.setItemIcon(this, globeItem, R.drawable.moon3);
        }
        return true;
    }

    @Override
    public final void onDestroy() {
        try {
            // Exceptions from release are swallowed so that super.onDestroy still runs.
            this.phaseChart.release();
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    @Override
    public final void onRestoreInstanceState(Bundle bundle) {
        super.onRestoreInstanceState(bundle);
        // Scale is restored only when onCreate has built the panel.
        if (this.moonPhasePanel != null) {
            ScaleData.restoreScale(this.moonPhasePanel, bundle);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        MoonPhaseView view = this.moonPhasePanel;
        try {
            // A failure anywhere in this outer block skips the remaining writes, and onCreate then
            // uses its defaults for any missing key.
            bundle.putLong("cal", this.phaseChart.calendar.getTimeInMillis());
            boolean showFeatures = false;
            try {
                // If reading the flag fails, false is saved.
                showFeatures = (Boolean) view.showFeatures.get();
            } catch (Exception e) {
            }
            bundle.putBoolean("features", showFeatures);
            MoonPhaseView panel = this.moonPhasePanel;
            if (panel != null) {
                ScaleData.saveScale(panel, bundle);
            }
        } catch (Exception e) {
        }
    }

}
