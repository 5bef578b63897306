/*
 * Tracks the selected entry of a list for a host screen and applies each selection to one of three
 * target screens, chosen by the dispatcher's kind. Kind 9 selects the moons view, 13 the planetary
 * system view, and any other value the solar system view. restoreSelection picks the starting
 * index, buildView offers either toolbar actions or a selectable list, and onSelected feeds
 * selectItem.
 */
package app.core;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListPopupWindow;

import at.mivania.android.planets.PlanetsApp;
import at.mivania.android.planets.R;
import at.mivania.android.planets.gui.moons.MoonsActivity2;
import at.mivania.android.planets.gui.planetarySystem.PlanetarySystemActivity;
import at.mivania.android.planets.gui.solarSystem.SolarSystemActivity2;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

public final class ObjectNavigator implements SelectionOwner, SelectionCallback {

	/**
	 * Set only through updateSelection. It is capped at items.size() - 1 but not floored, so a
	 * negative index, or -1 from an empty list, is stored as is.
	 */
	public int selectedIndex = 0;
	public Integer iconRes = null;
	public ItemListView listView = null;
	public ImageActionView overlay;
	public ListPopupWindow popupWindow = null;

	public final EclipseBaseActivity host;
	public final ActionHost builder;
	public final TaskDispatcher target;
	public final List items;

	public ObjectNavigator(EclipseBaseActivity host, ActionHost builder, TaskDispatcher target, List items) {
		this.host = host;
		this.builder = builder;
		this.target = target;
		this.items = items;
	}

	/**
	 * Sources are tried in order: the intent's objIndex extra, the saved state, the shared map
	 * under the host class name plus ".objIndex" (host class a.B gives key a.B.objIndex), then
	 * defaultIndex. The extra is removed after use, so a later call with the same intent falls
	 * through to the saved state.
	 */
	public void restoreSelection(Intent intent, int defaultIndex, Bundle savedInstanceState) {
		Bundle extras = intent.getExtras();
		if (extras != null && extras.containsKey("objIndex")) {
			selectItem(extras.getInt("objIndex", 0));
			intent.removeExtra("objIndex");
		} else if (savedInstanceState != null && savedInstanceState.containsKey("objIndex")) {
			selectItem(savedInstanceState.getInt("objIndex"));
		} else if (((ConcurrentHashMap) RotationMatrix.getInstance().values).containsKey(host.getClass().getName() + ".objIndex")) {
			// The stored value is cast to Integer. Any other type stored under this key throws
			// ClassCastException.
			selectItem((Integer) ((ConcurrentHashMap) RotationMatrix.getInstance().values).get(host.getClass().getName() + ".objIndex"));
		} else {
			selectItem(defaultIndex);
		}
	}

	/**
	 * Without a toolbar, adds an action view that runs ActionTask 14, plus an action that passes
	 * the callable to ClickHandler2, and returns view unchanged. With a toolbar, returns a
	 * multi-select list of all items, shown inline or as a dialog depending on the host that
	 * Result.findHost returns.
	 */
	public View buildView(Callable callable, View view) {
		if (!host.toolbarEnabled) {
			overlay = builder.createActionView(
					new ActionTask(14, this),
					iconRes != null ? iconRes : R.drawable.sun_moon_planets_very_small
			);
			IconDrawable icon = new IconDrawable(host, EphemerisProvider.getDrawable(host, R.drawable.wikipedia_xml_24dp), 1);
			icon.setSize(18);
			builder.actions.add(builder.createAction(icon, new ClickHandler2(5, callable, builder.context)));
			return view;
		} else {
			if (Result.findHost(host) instanceof HostActivity)
				listView = new ItemListView(host, view);
			else
				listView = new ItemListDialog(host, view);
			listView.multiSelect = true;
			for (Object item : items)
				listView.getSection(0).add(new ItemEntry(0, item));
			listView.setListener(new SelectionListener(this, 3));
			return listView.getView();
		}
	}

	@Override
	public List listenersFor(int position) {
		return java.util.Collections.singletonList(this);
	}

	@Override
	public void onSelected(int index) {
		selectItem(index);
	}

	public void updateSelection(int index) {
		// Caps the index at the last position. The getChild call below still uses the uncapped
		// index and discards its result.
		selectedIndex = Math.min(items.size() - 1, index);
		if (listView != null) {
			listView.getChild(index);
		}
	}

	public void selectItem(int index) {
		// Each target caps this index again against its own list length, since items may be longer
		// than that list.
		final int clamped = Math.min(items.size() - 1, index);
		updateSelection(clamped);
		switch (target.kind) {
			case 9:
				MoonsActivity2 moons = (MoonsActivity2) target.target;
				final int clampedIdx = Math.min(moons.availableObjects.size() - 1, clamped);
				final PlanetDelegate se = (PlanetDelegate) moons.availableObjects.get(clampedIdx);
				final Planet planet = se.getInfo();
				// The chart range is 240 for Pluto or Earth and 60 otherwise. Only Jupiter and
				// Saturn enable the observation controls.
				moons.chartView.setRange(planet == Planet.PLUTO || planet == Planet.EARTH ? 240 : 60, 12);
				if (moons.objectSelector != null)
					moons.objectSelector.updateSelection(clampedIdx);
				if (moons.toolbarEnabled)
					moons.toolbar.setSubtitle(PlanetsApp.getInstance().getString(se.titleRes));
				final boolean canShowObservation = planet == Planet.JUPITER || planet == Planet.SATURN;
				if (moons.orbitView != null) {
					// Zoom and offset are read before the provider changes. The transform is then
					// reset to scale 1 at the origin, the model is rebuilt, and the old offset is
					// translated back. With the scale still 1 after updateModel, an old zoom of 2
					// at (10, 5) leads to zoom(2) around (10, 5).
					final float scale = ((ZoomScaler) moons.orbitView.getScaler()).getScale();
					final float[] offset = ((ZoomScaler) moons.orbitView.getScaler()).getOffset();
					moons.orbitView.provider = se;
					// reset the transform, then restore the previous offset and zoom below
					final ZoomScaler transform = moons.orbitView.scaler;
					if (transform != null) {
						transform.setScale(1.0F);
						final float[] current = transform.getOffset();
						transform.translate(-current[0], -current[1]);
					}
					// orbitsScale restarts from baseScale on each selection, so the per-ordinal
					// factors below never compound across selections.
					moons.orbitView.orbitsScale = moons.orbitView.baseScale;
					moons.orbitView.updateStatusLines();
					final int ordinal = planet.ordinal();
					if (ordinal == 2) {
						moons.orbitView.orbitsScale *= 0.15F;
					} else if (ordinal == 8) {
						moons.orbitView.orbitsScale *= 0.25F;
					}
					moons.orbitView.updateModel(false);
					moons.orbitView.rotateWithPlanet.setEnabled(canShowObservation);
					final ZoomScaler scaler = (ZoomScaler) moons.orbitView.getScaler();
					scaler.translate(offset[0], offset[1]);
					scaler.zoom(scaler.getScale() * scale, offset[0], offset[1]);
				}
				if (moons.observationButton != null) {
					moons.observationButton.getView().setVisibility(canShowObservation ? View.VISIBLE : View.GONE);
				}
				break;
			case 13:
				PlanetarySystemActivity pl = (PlanetarySystemActivity) target.target;
				pl.selectObject(clamped);
				break;
			default:
				final SolarSystemActivity2 ss = (SolarSystemActivity2) target.target;
				final int clampedGroup = Math.min(PlanetGroup.values().length - 1, clamped);
				final PlanetGroup pg = PlanetGroup.values()[clampedGroup];
				ss.skySimulation.setRange(PlanetGroup.noSpecialIds[pg.ordinal()], PlanetGroup.noSpecialIdsAlt[pg.ordinal()]);
				if (ss.objectSelector != null) {
					ss.objectSelector.updateSelection(clampedGroup);
				}
				if (ss.toolbarEnabled) {
					ss.toolbar.setSubtitle(pg.toString());
				}
				if (ss.skyView != null) {
					final float scale = ((ZoomScaler) ss.skyView.getScaler()).getScale();
					final float[] offset = ((ZoomScaler) ss.skyView.getScaler()).getOffset();
					ss.skyView.planetGroup = pg;
					// reset the transform, then restore the previous offset and zoom below
					final ZoomScaler transform = ss.skyView.scaler;
					if (transform != null) {
						transform.setScale(1.0F);
						final float[] current = transform.getOffset();
						transform.translate(-current[0], -current[1]);
					}
					ss.skyView.updateModel(false);
					final ZoomScaler scaler = (ZoomScaler) ss.skyView.getScaler();
					scaler.translate(offset[0], offset[1]);
					scaler.zoom(scaler.getScale() * scale, offset[0], offset[1]);
				}
				// Switching group clears any body filter: no checked entries, mode -1 and no
				// hidden bodies. The sky view is then redrawn.
				ss.filterChecked = new boolean[0];
				ss.filterMode = -1;
				if (ss.skyView != null) {
					ss.skyView.hiddenBodies = null;
					ss.skyView.invalidate();
				}
				break;
		}
	}
}
