/*
 * Shows an Earth scene view above a control host and keeps both on a chosen date. onCreate picks
 * either the current date or the millis saved under "cal", builds the views and posts a task with
 * that date to the scene view. applyDate starts an EarthLoader for the scene on the app executor,
 * and refreshDate reapplies the current state's date. The control's calendar time and the scene
 * scale are saved to the bundle, and the scale is restored only once the scene view exists.
 */
package at.mivania.android.planets.gui;

import android.os.Bundle;
import android.view.Menu;

import at.mivania.android.planets.PlanetsApp;
import at.mivania.android.planets.R;

import app.core.ActionHost;
import app.core.ActionTask;
import app.core.ActivityCallbacks;
import app.core.AtomicHelper;
import app.core.BodyContext;
import app.core.DisplayUtils;
import app.core.EarthLoader;
import app.core.EarthView;
import app.core.EclipseBaseActivity;
import app.core.IconHelper;
import app.core.Utils;
import app.core.PostedTask;
import app.core.ScaleData;

public final class EarthActivity extends EclipseBaseActivity implements ActivityCallbacks {
    public static final int INITIAL_STATE = 0;
    public EarthView sceneView;
    public ActionHost globeControl;

    public EarthActivity() {
        super("dn", true, false, true, true, true);
    }

    // interface ActivityCallbacks
    public final void applyDate(BodyContext date) {
        // Each call creates a new EarthLoader for the same scene view and starts it with the app's
        // shared executor.
        new EarthLoader(date, this.sceneView).start(PlanetsApp.getInstance().getExecutor());
    }

    // interface ActivityCallbacks
    public final void refreshDate() {
        applyDate(DisplayUtils.getCurrentState().getBodyContext());
    }

    @Override
    public final void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);

        AtomicHelper.setUp(this);
        BodyContext dt = DisplayUtils.getCurrentState().getBodyContext();

        try {
            // On a first launch the bundle is null, so this call throws and the current date is
            // kept. The -1 default also means no saved value, while 0 and above are taken as epoch
            // millis.
            long milli = savedInstance.getLong("cal", -1);

            if(milli >= 0) {
                DisplayUtils.getCurrentState();
                dt = BodyContext.atMillis(milli, false);
            }
        }
        catch(Exception e) {
            // ignored
        }

        this.sceneView = new EarthView(this);
        ActionHost controlView = new ActionHost(this, this);
        controlView.showCalendar = false;
        controlView.setRange(1, 10);
        controlView.showDate = false;
        controlView.showTime = false;
        this.globeControl = controlView;

        // Without a toolbar the globe action goes on the control bar. With one, the action goes in
        // the options menu instead (see onCreateOptionsMenu).
        if(!toolbarEnabled) {
            controlView.addAction(new ActionTask(1, this), R.drawable.globe_very_small);
        }

        AtomicHelper.setContent(this, this.sceneView, this.globeControl);

        // View.post queues the task on the UI thread, so it runs after setContent has placed the
        // scene view.
        this.sceneView.post(new PostedTask(9, this, dt));
        completeSetup();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        if(toolbarEnabled) {
            IconHelper.attachIcon(this,
                    Utils.addMenuItem(this, menu, R.string.globe, R.drawable.globe_small, new ActionTask(1, this)),
                    R.drawable.globe_small);
        }

        return true;
    }

    @Override
    public final void onDestroy() {
        try {
            // Wrapped so that a null control, as when onCreate failed before assigning it, still
            // lets super.onDestroy run.
            this.globeControl.release();
        }
        catch(Exception e) {
            // ignored
        }

        super.onDestroy();
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstance) {
        super.onRestoreInstanceState(savedInstance);

        // sceneView is null if onCreate has not created it yet, and the scale is skipped in that
        // case.
        if(this.sceneView != null)
            ScaleData.restoreScale(this.sceneView, savedInstance);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        try {
            // The time is written first, so if reading the calendar throws, the scale is not saved
            // either.
            outState.putLong("cal", this.globeControl.calendar.getTimeInMillis());
            ScaleData.saveScale(this.sceneView, outState);
        }
        catch(Exception ex) {
            // ignored
        }
    }
}
