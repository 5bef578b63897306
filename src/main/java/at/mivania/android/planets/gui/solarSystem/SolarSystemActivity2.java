/*
 * Shows a SolarSystemView for a chosen time, wrapped in an ActionHost and an ObjectNavigator that
 * switches between PlanetGroup values. onCreate builds the view, host and navigator in that order,
 * because each later object takes the earlier ones. The displayed time, zoom scale and filter
 * checkboxes travel through the instance-state Bundle. The selected group index is kept in the
 * shared RotationMatrix map on pause. applyFilter turns the checkbox array into the set of bodies
 * the view hides.
 */
package at.mivania.android.planets.gui.solarSystem;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import at.mivania.android.planets.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.ConcurrentHashMap;

import app.core.ActionDispatcher;
import app.core.ActionHost;
import app.core.AppViewModel;
import app.core.AtomicHelper;
import app.core.BodyContext;
import app.core.DisplayUtils;
import app.core.EclipseBaseActivity;
import app.core.EphemerisProvider;
import app.core.FilterOption;
import app.core.ItemCallback;
import app.core.ObjectNavigator;
import app.core.Overlay;
import app.core.PlanetGroup;
import app.core.PostedTask;
import app.core.RotationMatrix;
import app.core.ScaleData;
import app.core.SkyBinder;
import app.core.SolarSystemHost;
import app.core.SolarSystemView;
import app.core.TaskDispatcher;
import app.core.TimeUtil;
import app.core.Utils;

public final class SolarSystemActivity2 extends EclipseBaseActivity implements SolarSystemHost {

	public SolarSystemView skyView;
	public ActionHost skySimulation;
	public ObjectNavigator objectSelector;
	public static final int defaultMode = 0;
	public AppViewModel dataStore = null;
	/**
	 * One entry per body of the selected group, in getPlanets(false) order; false means the body
	 * is hidden.
	 */
	public boolean[] filterChecked = new boolean[0];
	public int filterMode = -1;

	public SolarSystemActivity2() {
		super("ss", true, false, true, true, false);
	}

	/**
	 * Builds a new hidden set rather than editing the old one. Entries beyond the array's length
	 * count as visible: with checked = {true, false} and three bodies, only the second body is
	 * hidden.
	 */
	public final void applyFilter(boolean[] checked) {
		final PlanetGroup group = PlanetGroup.values()[objectSelector.selectedIndex];
		final HashSet hidden = new HashSet();
		int index = 0;
		// bodies whose filter box is unchecked are hidden
		for (final FilterOption option : group.getPlanets(false)) {
			if (index < checked.length && !checked[index])
				hidden.add(option);
			index++;
		}
		if (skyView != null) {
			skyView.hiddenBodies = hidden;
			skyView.invalidate();
		}
	}

	@Override
	public final void onCreate(final Bundle outState) {
		super.onCreate(outState);
		AtomicHelper.setUp(this);
		// Reuses the existing view model if one survived, and creates it otherwise.
		dataStore = AppViewModel.getOrCreate(this, dataStore);
		BodyContext time = DisplayUtils.getInstance().now();
		// On a first launch the Bundle is null, so getLong throws and is swallowed, which leaves
		// the time at now. A stored value below zero is also ignored.
		try {
			final long millis = outState.getLong("cal", -1);
			if (millis >= 0) {
				time = BodyContext.fromMillis(millis, false);
			}
		} catch (final Exception ignored) {
		}
		skyView = new SolarSystemView(this, time, dataStore);
		skySimulation = new ActionHost(this, skyView);
		skySimulation.titleVisible = false;
		// Hint texts are shown by the host; the title is hidden.
		skySimulation.hintResIds = new int[] { R.string.pinchToEnlargeAndShrinkObjects, R.string.stayOnArrowToAchieveAnimatedGraphic, R.string.tapOnObjectToGetInfo };
		objectSelector = new ObjectNavigator(this, skySimulation, new TaskDispatcher(15, this), Arrays.asList(PlanetGroup.values()));
		final View content = objectSelector.buildView(new ItemCallback(this, 0), skyView);
		// The extra filter action is only added in layout mode 2; the options menu offers the
		// filter in every mode.
		if (DisplayUtils.getLayoutMode(this) == 2) {
			final ItemCallback filterCallback = new ItemCallback(this, 1);
			final Drawable filterIcon = EphemerisProvider.getDrawable(this, R.drawable.filter_very_small);
			final ArrayList actions = skySimulation.actions;
			final Context context = skySimulation.context;
			actions.add(skySimulation.createAction(filterIcon, new ActionDispatcher(5, filterCallback, context)));
		}
		AtomicHelper.installContent(this, content, skySimulation);
		final Overlay overlay = skySimulation.overlay;
		overlay.alpha = 125;
		skyView.overlay = overlay;
		// Body info is drawn only when the host is not in compact mode.
		skyView.showInfo = !skySimulation.compactMode;
		skySimulation.setTime(time.getCalendar());
		// Runs after setTime, so a restored selection is applied to a view that already holds the
		// right time.
		objectSelector.restoreSelection(getIntent(), 0, outState);
		onContentReady();
		new SkyBinder(skySimulation, objectSelector);
		skyView.getScaler();
		// A 1 ms delay defers the task to a later pass of the message loop, after onCreate has
		// returned.
		skyView.postDelayed(new PostedTask(3, this), 1L);
	}

	@Override
	public final boolean onCreateOptionsMenu(final Menu menu) {
		TimeUtil.styleMenuItem(Utils.addMenuItemWithIcon(this, menu, getString(R.string.filter), EphemerisProvider.getDrawable(this, R.drawable.filter_very_small), new ItemCallback(this, 1)), true, false, EphemerisProvider.getDrawable(this, R.drawable.filter_very_small));
		TimeUtil.styleMenuItem(Utils.addMenuItemWithIcon(this, menu, getString(R.string.help), EphemerisProvider.getDrawable(this, R.drawable.wikipedia_xml_24dp), new ItemCallback(this, 0)), true, false, EphemerisProvider.getDrawable(this, R.drawable.wikipedia_xml_24dp));
		return true;
	}

	@Override
	public final void onDestroy() {
		// Each cleanup step has its own try, so a failure removing observers still lets dispose
		// run, and super.onDestroy always runs.
		try {
			dataStore.getOrCreateCache().removeObservers(this);
		} catch (final Throwable ignored) {
		}
		try {
			skySimulation.dispose();
		} catch (final Exception ignored) {
		}
		super.onDestroy();
	}

	@Override
	public final void onPause() {
		if (objectSelector != null) {
			final RotationMatrix store = RotationMatrix.getInstance();
			// The key is the host's class name plus ".objIndex", so each host class keeps its own
			// selection in the shared map.
			final String key = objectSelector.host.getClass().getName().concat(".objIndex");
			final Integer selected = objectSelector.selectedIndex;
			((ConcurrentHashMap) store.values).put(key, selected);
		}
		super.onPause();
	}

	@Override
	public final void onRestoreInstanceState(final Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		if (skyView != null)
			ScaleData.restoreScale(skyView, savedInstanceState);
		if (savedInstanceState != null) {
			// filterMode stays -1 when the key is absent.
			if (savedInstanceState.containsKey("filterMode"))
				filterMode = savedInstanceState.getInt("filterMode", -1);
			if (savedInstanceState.containsKey("filterChecked")) {
				filterChecked = savedInstanceState.getBooleanArray("filterChecked");
				// The filter is reapplied only when the view already exists; otherwise the array
				// is just kept.
				if (skyView != null)
					applyFilter(filterChecked);
			}
		}
	}

	@Override
	public final void onSaveInstanceState(final Bundle outState) {
		super.onSaveInstanceState(outState);
		// All keys are written in one try, so a failure at any step skips the keys after it; "cal"
		// is written first.
		try {
			outState.putLong("cal", skySimulation.calendar.getTimeInMillis());
			if (skyView != null)
				ScaleData.saveScale(skyView, outState);
			outState.putBooleanArray("filterChecked", filterChecked);
			outState.putInt("filterMode", filterMode);
		} catch (final Exception ignored) {
		}
	}
}
