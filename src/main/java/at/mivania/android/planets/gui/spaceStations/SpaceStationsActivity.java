/*
 * Shows a full-screen StationListView with a header strip pinned to the bottom. The data comes
 * from three view models: stations, the one held as issViewModel, and satellites. Each has its own
 * StationsCallback, tagged 0, 1 and 2. refresh submits background loads to their workers. The
 * stations load is submitted on every call, while the other two are throttled by timestamps.
 * refreshStationMarkers rebuilds the list's markers from every entry in stationsByType.
 */
package at.mivania.android.planets.gui.spaceStations;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import at.mivania.android.planets.PlanetsApp;
import at.mivania.android.planets.R;

import java.util.Collection;
import java.util.EnumMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;

import androidx.core.graphics.Insets;

import app.core.ActivityParams;
import app.core.AtomicHelper;
import app.core.BackgroundTask;
import app.core.BodyContext;
import app.core.CallbackTask;
import app.core.DisplayUtils;
import app.core.EclipseBaseActivity;
import app.core.EphemerisProvider;
import app.core.GenericWrapper;
import app.core.PlanetLoadTask;
import app.core.Refreshable;
import app.core.SatelliteViewModel;
import app.core.Station;
import app.core.StationEntry;
import app.core.StationListView;
import app.core.StationListener;
import app.core.StationViewModel;
import app.core.StationsCallback;
import app.core.Ephemeris2;
import app.core.ViewModelLookup;
import app.core.InsetsHelper;

public class SpaceStationsActivity extends EclipseBaseActivity implements Refreshable {

	public StationListView stationList;
	public GenericWrapper headerView;
	public Map stationCache = new EnumMap(Station.class);
	public Ephemeris2 pendingStations = null;
	/**
	 * Keyed by Station enum, so iteration follows the enum's declaration order.
	 */
	public Map stationsByType = new EnumMap(Station.class);
	public StationViewModel stationViewModel = null;
	public PlanetLoadTask issViewModel = null;
	public SatelliteViewModel satelliteViewModel = null;
	/**
	 * Both timestamps start at 0, so the first refresh always passes both throttles.
	 */
	public long lastStationsUpdate = 0;
	public long lastSatelliteUpdate = 0;

	public SpaceStationsActivity() {
		super("dn", true, false, true, false, true);
	}

	@Override
	public final void applyInsets(final InsetsHelper windowInsets) {
		super.applyInsets(windowInsets);
		// Only the left and right insets are applied; the header gets no top or bottom padding.
		final Insets insets = windowInsets.getInsets(647);
		if (headerView != null) {
			((LinearLayout) headerView.layout).setPadding(insets.left, 0, insets.right, 0);
		}
	}

	/**
	 * Clears first, so markers of stations no longer in the map disappear rather than piling up.
	 */
	public final void refreshStationMarkers() {
		if (stationsByType != null) {
			stationList.markers.clear();
			for (final Station station : (Set<Station>) stationsByType.keySet()) {
				stationList.markers.addAll((Collection) stationsByType.get(station));
			}
		}
	}

	@Override
	public final void refresh(final BodyContext time) {
		final ExecutorService executor = PlanetsApp.getInstance().getExecutor();
		stationViewModel.worker.submit(new BackgroundTask(stationViewModel, executor, time, 15));
		// Timestamps are updated before the task is submitted. For example, a call 90 s after the
		// last resubmits the stations and satellites (90 s > 60 s) but not the ISS model (90 s <
		// 300 s).
		final long now = System.currentTimeMillis();
		// update every 5 minutes at most
		if (now - lastStationsUpdate > 5 * 60 * 1000) {
			lastStationsUpdate = now;
			final ExecutorService issExecutor = PlanetsApp.getInstance().getExecutor();
			issViewModel.worker.submit(new BackgroundTask(issViewModel, issExecutor, time, 7));
		}
		// update every minute at most
		if (now - lastSatelliteUpdate > (long) 1 * 60 * 1000) {
			lastSatelliteUpdate = now;
			final ExecutorService satelliteExecutor = PlanetsApp.getInstance().getExecutor();
			// Only the satellite task takes this activity as a callback.
			satelliteViewModel.worker.submit(new CallbackTask(satelliteViewModel, satelliteExecutor, this, time, 5));
		}
	}

	@Override
	public final void refresh() {
		refresh(DisplayUtils.getInstance().now());
	}

	@Override
	public final void onCreate(final Bundle savedInstanceState) {
		final ActivityParams params = new ActivityParams();
		params.first = null;
		params.second = null;
		contextHelper.add(params);
		super.onCreate(savedInstanceState);
		AtomicHelper.setUp(this);
		final ViewModelLookup lookup = new ViewModelLookup(this);
		stationViewModel = (StationViewModel) lookup.get(StationViewModel.class);
		issViewModel = (PlanetLoadTask) lookup.get(PlanetLoadTask.class);
		satelliteViewModel = (SatelliteViewModel) lookup.get(SatelliteViewModel.class);
		stationList = new StationListView(this);
		final ViewGroup root = new FrameLayout(this);
		// MATCH_PARENT on both axes with CENTER gravity makes the list fill the frame.
		root.addView(stationList, new FrameLayout.LayoutParams(-1, -1, 17));
		headerView = new GenericWrapper(this);
		// The header spans the width with WRAP_CONTENT height and BOTTOM gravity, so it overlays
		// the list's lower edge.
		root.addView((LinearLayout) headerView.layout, new FrameLayout.LayoutParams(-1, -2, 80));
		setContentView(root);
		stationViewModel.data.observe(this, new StationsCallback(this, 0));
		// Loads only when no station data is cached, for example when no surviving view model
		// holds it. This first refresh also starts the other two loads.
		if (stationViewModel.data.getValue() == null || ((Map) stationViewModel.data.getValue()).isEmpty()) {
			refresh();
		}
		issViewModel.data.observe(this, new StationsCallback(this, 1));
		satelliteViewModel.data.observe(this, new StationsCallback(this, 2));
		// Adds one menu entry per Station constant, all with the same icon, labelled by the
		// constant's toString.
		for (final Station station : Station.values()) {
			final Drawable icon = EphemerisProvider.getDrawable(this, R.drawable.iss2_24);
			final StationListener listener = new StationListener(this, station);
			final StationEntry entry = new StationEntry(icon, listener);
			entry.label = station.toString();
			stationList.menuEntries.add(entry);
		}
		onContentReady();
	}

	@Override
	public final void onDestroy() {
		// Both removals share one try, so if the first throws the second is skipped, though
		// super.onDestroy still runs.
		try {
			stationViewModel.data.removeObservers(this);
			issViewModel.data.removeObservers(this);
		} catch (final Throwable ignored) {
		}
		super.onDestroy();
	}

}
