/*
 * Shows the moons of a selected planet at a point in time, with an ObjectNavigator for switching
 * planets placed above a MoonsView inside an ActionHost. onCreate takes the start time from the
 * saved "timeInMillis" value or the current time, wires the view model, view, host and navigator
 * together, and restores the selected object from the intent or saved state. The selected index is
 * kept in two places: in the shared RotationMatrix map on pause, under a key built from the host's
 * class name, and in the instance bundle on save. onDestroy detaches the view model's observers
 * and releases the host.
 */
package at.mivania.android.planets.gui.moons;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

import at.mivania.android.planets.R;
import app.core.ActionHost;
import app.core.AppViewModel;
import app.core.AtomicHelper;
import app.core.BodyContext;
import app.core.DisplayUtils;
import app.core.EclipseBaseActivity;
import app.core.EphemerisProvider;
import app.core.ImageActionView;
import app.core.MoonsActionCallable;
import app.core.MoonsView;
import app.core.ObjectCatalog;
import app.core.ObjectNavigator;
import app.core.Overlay;
import app.core.Planet;
import app.core.PlanetDelegate;
import app.core.RotationMatrix;
import app.core.ScaleData;
import app.core.SelectionSync;
import app.core.TaskDispatcher;
import app.core.TaskRunnable;
import app.core.TimeUtil;
import app.core.Utils;

/**
 * Shows the moons of the selected planet for a chosen point of time.
 */
public final class MoonsActivity2 extends EclipseBaseActivity {

    public MoonsView orbitView;

    public ActionHost chartView;

    public ObjectNavigator objectSelector;

    /**
     * Starts null; onCreate passes it to getOrCreate and stores the result.
     */
    public AppViewModel dataLoader = null;

    /**
     * List of the catalog's values, built when the activity is constructed and handed to the
     * navigator.
     */
    public final ArrayList availableObjects = new ArrayList(ObjectCatalog.getObjects().values());

    /**
     * Stays null unless layout mode 2 adds the eye button in onCreate.
     */
    public ImageActionView observationButton = null;

    public MoonsActivity2() {
        super("sr", true, false, true, true, true);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        AtomicHelper.prepare(this);
        boolean dualPane = DisplayUtils.getLayoutMode(this) == 2;
        this.dataLoader = AppViewModel.getOrCreate(this, this.dataLoader);
        BodyContext key = DisplayUtils.getInstance().getCurrentTime();
        try {
            // With a null bundle on a first launch getLong throws, and the catch keeps the current
            // time; a negative value also keeps it.
            long moreInfoTimeInMillis = bundle.getLong("timeInMillis", -1L);
            if (moreInfoTimeInMillis >= 0L) {
                key = BodyContext.fromMillis(moreInfoTimeInMillis, false);
            }
        } catch (Exception ignored) {
        }
        this.orbitView = new MoonsView(this, key, this.dataLoader);
        this.chartView = new ActionHost(this, this.orbitView);
        this.chartView.showTimeControls = false;
        // Hint strings the host can show: pinch to resize, hold an arrow to animate, and tap an
        // object for info.
        this.chartView.hintTextIds = new int[]{R.string.pinchToEnlargeAndShrinkObjects, R.string.stayOnArrowToAchieveAnimatedGraphic, R.string.tapOnObjectToGetInfo};
        this.objectSelector = new ObjectNavigator(this, this.chartView, new TaskDispatcher(9, this), this.availableObjects);
        this.objectSelector.iconRes = R.drawable.rings_and_moons_2_very_small;
        if (dualPane) {
            // The eye button is added only in layout mode 2, while the options menu offers the
            // same action code 0 for Jupiter and Saturn in either mode.
            this.observationButton = this.chartView.addButton(new MoonsActionCallable(this, 0), R.drawable.eye_very_small);
        }
        AtomicHelper.setContent(this, this.objectSelector.buildView(new MoonsActionCallable(this, 1), this.orbitView), this.chartView);
        Overlay overlay = this.chartView.overlay;
        // The overlay's alpha is set to 125 before the view takes the same overlay object.
        overlay.alpha = 125;
        this.orbitView.overlay = overlay;
        this.chartView.setTime(key.copy());
        // Restores the chosen object from the launching intent or the saved bundle, which is null
        // on a first launch.
        this.objectSelector.restoreSelection(getIntent(), 2, bundle);
        setupToolbar();
        new SelectionSync(this.chartView, this.objectSelector);
        this.orbitView.getScaler();
        // Posting with a 1 ms delay defers task 23 to the UI thread's queue, so it runs only after
        // onCreate has returned.
        this.orbitView.postDelayed(new TaskRunnable(23, this), 1L);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MoonsActionCallable helpAction = new MoonsActionCallable(this, 1);
        MenuItem helpItem = Utils.addMenuItemWithIcon(this, menu, getString(R.string.help), EphemerisProvider.getDrawable(this, R.drawable.wikipedia_xml_24dp), helpAction);
        TimeUtil.configureActionItem(helpItem, false, false, EphemerisProvider.getDrawable(this, R.drawable.wikipedia_xml_24dp));
        // If the menu is built before onCreate sets the view, only the help item is added.
        if (this.orbitView != null) {
            PlanetDelegate provider = (PlanetDelegate) this.orbitView.getProvider();
            // The observation point item is offered only when the shown planet is Jupiter or
            // Saturn.
            if (provider.getInfo() == Planet.JUPITER || provider.getInfo() == Planet.SATURN) {
                MenuItem chooseObserverItem = Utils.addMenuItem(this, menu, R.string.changeObservationPoint, R.drawable.eye_small, new MoonsActionCallable(this, 0));
                TimeUtil.setItemIcon(this, chooseObserverItem, R.drawable.eye2_24);
            }
        }
        return true;
    }

    @Override
    public final void onDestroy() {
        try {
            // Throwable is caught so that a failed observer removal never blocks the host release
            // or super.onDestroy.
            this.dataLoader.getOrCreateCache().removeObservers(this);
        } catch (Throwable ignored) {
        }
        try {
            this.chartView.release();
        } catch (Exception ignored) {
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        if (this.objectSelector != null) {
            RotationMatrix store = RotationMatrix.getInstance();
            // The key is the host's class name followed by ".objIndex", so each host class keeps
            // its own entry in the shared map.
            String preferencesKey = this.objectSelector.host.getClass().getName() + ".objIndex";
            Integer index = this.objectSelector.selectedIndex;
            ((ConcurrentHashMap) store.values).put(preferencesKey, index);
        }
        super.onPause();
    }

    @Override
    public final void onRestoreInstanceState(Bundle bundle) {
        super.onRestoreInstanceState(bundle);
        if (this.orbitView != null) {
            ScaleData.restoreScale(this.orbitView, bundle);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        try {
            // onCreate reads this time back under the same key; objIndex is stored alongside it,
            // and the whole bundle is later handed to restoreSelection.
            bundle.putLong("timeInMillis", this.chartView.calendar.getTimeInMillis());
            if (this.objectSelector != null) {
                try {
                    bundle.putInt("objIndex", this.objectSelector.selectedIndex);
                } catch (Exception ignored) {
                }
            }
            if (this.orbitView != null) {
                ScaleData.saveScale(this.orbitView, bundle);
            }
        } catch (Exception ignored) {
        }
    }
}
