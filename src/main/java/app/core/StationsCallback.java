/*
 * Applies background results to SpaceStationsActivity, and kind decides what the data is: kind 1
 * is a focus ephemeris, kind 0 is a station-to-position map rendered into header rows, and any
 * other kind is a stations-by-type map. Every branch then re-applies the pending focus, refreshes
 * the markers and invalidates the list so it redraws with the new state.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import at.mivania.android.planets.R;
import at.mivania.android.planets.gui.spaceStations.SpaceStationsActivity;

import java.util.EnumMap;
import java.util.Locale;
import java.util.Map;
import smp.CommonUtils;

public final class StationsCallback implements ResultListener {
	public final int kind;
	public final SpaceStationsActivity activity;

	public StationsCallback(final SpaceStationsActivity activity, final int kind) {
		this.kind = kind;
		this.activity = activity;
	}

	@Override
	public final void onUpdate(Object data) {
		final SpaceStationsActivity thiz = this.activity;
		switch (this.kind) {
		case 1:
			final Ephemeris2 ephemeris = (Ephemeris2) data;
			thiz.pendingStations = ephemeris;
			if (ephemeris != null)
				thiz.stationList.renderer.setFocus(ephemeris);
			thiz.refreshStationMarkers();
			thiz.stationList.invalidate();
			break;
		case 0:
			final Map<Station, Wrapper> stations = (Map) data;
			final GenericWrapper list = thiz.headerView;
			for (final Station pc : stations.keySet()) {
				// Row views come from the EnumMap in headerView.second, keyed by the same Station
				// values.
				final StationRowHolder holder = (StationRowHolder) ((EnumMap) list.second).get(pc);
				final Wrapper result = stations.get(pc);
				final TextView[] tvals = holder.textViews;
				final View root = holder.root;
				tvals[0].setText(pc.toString());
				final Context context = root.getContext();
				final Locale current = Locale.getDefault();
				final OrbitalState orb = result.delegate;
				// latitude folded into (-90, 90]
				double latitude;
				// Example: 100° reduces to 100, which exceeds 90, so it becomes -80 and is shown
				// as 80.00 with the south abbreviation; 0 counts as north.
				for (latitude = CommonUtils.modulo(Math.toDegrees(orb.latitude), 180.0); latitude > 90.0; latitude -= 180.0) {}
				for (; latitude <= -90.0; latitude += 180.0) {}
				tvals[1].setText(String.format(current, "%.2f°%s",
						Math.abs(latitude),
						context
								.getString((latitude >= 0 ? R.string.northAbbr
												: R.string.southAbbr))));
				// longitude folded into (-180, 180]
				double longitude;
				// Example: 270° becomes -90 and is shown as 90.00 with the west abbreviation; 180
				// stays 180 and counts as east.
				for (longitude = CommonUtils.modulo(Math.toDegrees(orb.longitude), 360.0); longitude > 180.0; longitude -= 360.0) {}
				for (; longitude <= -180.0; longitude += 360.0) {}
				tvals[2].setText(String.format(current, "%.2f°%s",
						Math.abs(longitude),
						context.getString((longitude >= 0
								? R.string.eastAbbr
								: R.string.westAbbr))));
				// Height in km is the distance times a constant, minus an offset, rounded to whole
				// units by %.0f.
				tvals[3].setText(String.format(Locale.getDefault(), "\u21a5\ufe0e%.0fkm",
						Double.valueOf(orb.distance * 149597870.7 - 6371.000785)));
				// On large screens the minimum width only rises, to the widest width seen so far,
				// so rows keep their size when later text is narrower.
				if (DisplayUtils.isLargeScreen(context) && root.getMinimumWidth() < root.getWidth())
					root.setMinimumWidth(root.getWidth());
			}
			thiz.stationCache = stations;
			final Ephemeris2 q0 = thiz.pendingStations;
			if (q0 != null)
				thiz.stationList.renderer.setFocus(q0);
			thiz.refreshStationMarkers();
			thiz.stationList.invalidate();
			break;
		default:
			thiz.stationsByType = (Map) data;
			final Ephemeris2 q = thiz.pendingStations;
			if (q != null)
				thiz.stationList.renderer.setFocus(q);
			thiz.refreshStationMarkers();
			thiz.stationList.invalidate();
			break;
		}
	}
}
