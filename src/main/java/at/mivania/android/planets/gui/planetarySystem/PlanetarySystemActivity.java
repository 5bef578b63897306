/*
 * Shows the planetary system of a star from BodyLookup's star list in a SystemView. The view sits
 * beside an ActionHost time control and an ObjectNavigator star picker. onCreate builds the view
 * at a saved time or at the current time and wires the controls together. It then selects the star
 * named by the "star" intent extra or, without that extra, the star designated "Trappist-1".
 * selectObject derives the time-control step from the orbit of one of the star's bodies. It then
 * swaps the star into the view while keeping the previous zoom and center. The time, selected
 * index and scale are written to the bundle, and the index is also written to a shared preference
 * map on pause.
 */
package at.mivania.android.planets.gui.planetarySystem;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import at.mivania.android.planets.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.ConcurrentHashMap;

import app.core.SelectionSync;
import app.core.TaskRunnable;
import app.core.Overlay;
import app.core.ScaleData;
import app.core.Scaler;
import app.core.RotationMatrix;
import app.core.ActionHost;
import app.core.BodyLookup;
import app.core.TaskDispatcher;
import app.core.MinorBody;
import app.core.AppViewModel;
import app.core.ZoomScaler;
import app.core.EphemerisProvider;
import app.core.TimeUtil;
import app.core.Utils;
import app.core.BodyContext;
import app.core.SystemView;
import app.core.AtomicHelper;
import app.core.EclipseBaseActivity;
import app.core.BodyComparator;
import app.core.ActionTask;
import app.core.DisplayUtils;
import app.core.Star;
import app.core.ObjectNavigator;

public final class PlanetarySystemActivity
  extends EclipseBaseActivity {

  public AppViewModel dataSource = null;
  public final ArrayList<Star> objects;
  public static final int initialIndex = 0;
  public ObjectNavigator objectSelector;
  public ActionHost timeController;
  public SystemView systemView;

  public PlanetarySystemActivity() {
    super("ps", true, false, true, true, false);
    objects = BodyLookup.instance.getStars();
  }

  @Override
  public final void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    AtomicHelper.prepareWindow(this);
    dataSource = AppViewModel.getOrCreate(this, dataSource);
    BodyContext ctx = DisplayUtils.get().getCurrentContext();
    try {
      // On first launch savedInstanceState is null, so getLong throws; the empty catch then leaves
      // ctx at the current context. A stored value of -1 also means no saved time.
      final long millis = savedInstanceState.getLong(
          "timeInMillis", -1);
      if (millis >= 0) {
        DisplayUtils.get();
        ctx = BodyContext.fromMillis(millis, false);
      }
    } catch (Exception ex) {
    }
    systemView = new SystemView(this, ctx,
        dataSource);
    timeController = new ActionHost(this, systemView);
    timeController.compactMode = false;
    timeController.hintIds = new int[]{R.string.pinchToEnlargeAndShrinkObjects,
        R.string.stayOnArrowToAchieveAnimatedGraphic,
        R.string.tapOnObjectToGetInfo};

    objectSelector = new ObjectNavigator(this, timeController,
        new TaskDispatcher(13,
            this), objects);
    objectSelector.iconRes = R.drawable.exoplanet_very_small;

    AtomicHelper.setContentWithControls(this, objectSelector.buildView(
        new ActionTask(13, this), systemView),
        timeController);

    // The overlay is shared between the time control and the system view and drawn at
    // half-transparent alpha 125.
    final Overlay overlay = timeController.overlay;
    overlay.alpha = 125;
    systemView.overlay = overlay;

    timeController.setTime(ctx.getTime());
    objectSelector.restoreSelection(this.getIntent(), objects.size() - 1,
        savedInstanceState);
    this.finishSetup();
    new SelectionSync(timeController,
        objectSelector);

    systemView.getScaler();
    try {
      // The named star is honored only while the view model's cache has no internal value;
      // otherwise the "Trappist-1" default below is used.
      if (this.getIntent().hasExtra("star")
          && dataSource.getOrCreateCache().internal() == null) {
        final String starName = this.getIntent().getStringExtra("star");
        int idx = -1;
        if (starName != null && !starName.isEmpty()) {
          int i = 0;
          // The loop does not break, so if several stars share the designation, the last one wins.
          for (final Star star : this.objects) {
            if (starName.equals(star.designation)) {
              idx = i;
            }
            ++i;
          }
        }
        // An unknown or empty name leaves the selection made by restoreSelection unchanged.
        if (idx >= 0) {
          this.selectObject(idx);
        }
      } else {
        // Picks the first star designated "Trappist-1"; if none exists, nothing is selected here.
        int i = 0;
        for (final Star star : this.objects) {
          if ("Trappist-1".equals(star.designation)) {
            this.selectObject(i);
            break;
          }
          ++i;
        }
      }
    } catch (Exception e) {
    }

    // Queues TaskRunnable 27 on the view's message queue, so it runs on the UI thread after
    // onCreate returns.
    systemView.postDelayed(new TaskRunnable(27, this), 1);
  }

  public final void selectObject(final int idx) {
    // idx is clamped only from above: a value past the end selects the last star.
    int i1 = Math.min(objects.size() - 1, idx);
    Star star = this.objects.get(i1);
    final ArrayList<MinorBody> planets = new ArrayList<>(
        star.relations);
    final BodyContext ctx = DisplayUtils.get().getCurrentContext();
    // The bodies are copied before sorting with BodyComparator mode 2, so the star's own relations
    // list keeps its order; the first body after sorting drives the time step.
    Collections.sort(planets, new BodyComparator(2, ctx));
    MinorBody inner = planets.get(0);
    // The orbit period is divided by 3.15576E09 and then by 360. A period of exactly 3.15576E09 ×
    // 360 gives period = 1.
    double period = inner.computeState(
        DisplayUtils.get().getCurrentContext()).orbit.getPeriod()
        / 3.15576E09 / 360.0;
    double frequency = 1.0 / period;
    // frequency is rounded after dividing by 32. For example, period 0.01 gives frequency 100 and
    // magnitude round(3.125) = 3. Period 1 gives magnitude 0.
    int magnitude = (int) Math.round(frequency / 32.0);
    timeController.setStep(magnitude, 13);
    if (objectSelector != null) {
      objectSelector.updateSelection(i1);
    }
    if (toolbarEnabled) {
      toolbar.setSubtitle(star.formatName());
    }
    // The current magnification and center are read before the star changes, because refresh
    // replaces the layout they refer to.
    if (systemView != null) {
      final float magn = ((ZoomScaler) systemView.getScaler()).getScale();
      final float[] cpos;
      {
        final Scaler scaler = systemView.getScaler();
        cpos = ((ZoomScaler) scaler).getCenter();
      }
      ((SystemView) systemView).star = star;
      final ZoomScaler scaler = systemView.scaler;
      if (scaler != null) {
        // Resetting the scale to 1 and translating by the negative center puts the scaler at a
        // neutral state before the new system is laid out.
        scaler.setScale(1);
        final float[] cp1 = scaler.getCenter();
        scaler.translate(-cp1[0], -cp1[1]);
      }

      ((SystemView) systemView).refresh(false);

      // Restore the previous center and relative zoom for the new system
      final ZoomScaler current = (ZoomScaler) systemView.getScaler();
      current.translate(
          cpos[0], cpos[1]);

      // The new base scale is multiplied by the old magnification. For example, an old zoom of 2
      // and a post-refresh scale of 0.5 animate to 1.0 at the old center.
      final float s1 = current.getScale();
      final float magn1 = s1 * magn;
      current
          .animateTo(magn1, cpos[0], cpos[1]);
    }
  }

  @Override
  public final boolean onCreateOptionsMenu(final Menu menu) {
    // The help item carries the same ActionTask code 13 that is used for the navigator's view.
    final MenuItem menu_info = Utils.addMenuItemWithIcon(this, menu,
        getString(R.string.help),
        EphemerisProvider.getDrawable(this, R.drawable.wikipedia_xml_24dp),
        new ActionTask(13, this));
    TimeUtil.configure(menu_info, false, false,
        EphemerisProvider.getDrawable(this, R.drawable.wikipedia_xml_24dp));
    return true;
  }

  @Override
  public final void onDestroy() {
    // Each cleanup step has its own catch, so a failure in one still lets timeController.destroy
    // and super.onDestroy run.
    try {
      this.dataSource.getOrCreateCache().removeObservers(this);
    } catch (Throwable e) {
    }
    try {
      timeController.destroy();
    } catch (Exception ex) {
    }
    super.onDestroy();
  }

  @Override
  public final void onPause() {
    if (objectSelector != null) {
      // The key is the navigator host's class name plus ".objIndex", stored in RotationMatrix's
      // shared values map.
      final RotationMatrix pref = RotationMatrix.getInstance();
      ((ConcurrentHashMap) pref.values).put(objectSelector.host.getClass().getName()
              + ".objIndex",
          objectSelector.selectedIndex);
    }
    super.onPause();
  }

  @Override
  public final void onRestoreInstanceState(final Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);
    if (this.systemView != null) {
      ScaleData.restoreScale(this.systemView,
          savedInstanceState);
    }
    // A missing key or a negative index leaves the selection as it was restored in onCreate.
    if (savedInstanceState != null && savedInstanceState.containsKey("objIndex")) {
      final int index = savedInstanceState.getInt("objIndex", -1);
      if (index >= 0) {
        this.objectSelector.selectItem(index);
      }
    }
  }

  @Override
  public final void onSaveInstanceState(final Bundle outState) {
    super.onSaveInstanceState(outState);
    // The inner catch lets the scale still be saved if reading the selected index fails. The outer
    // catch covers a failure reading the calendar time.
    try {
      outState.putLong("timeInMillis",
          timeController.calendar.getTimeInMillis());
      if (objectSelector != null) {
        try {
          outState.putInt("objIndex", objectSelector.selectedIndex);
        } catch (Exception e) {
        }
      }
      if (this.systemView != null) {
        ScaleData.saveScale(this.systemView,
            outState);
      }
    } catch (Exception ex) {
    }
  }
}
