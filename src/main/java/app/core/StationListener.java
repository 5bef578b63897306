/*
 * Selects one station on the activity's map, which also recentres the map when a position is
 * cached. It does nothing while the activity has no stationList. The same action runs from a View
 * click and from run(), which StationListView calls for its drawn buttons.
 */
package app.core;

import android.view.View;

import at.mivania.android.planets.gui.spaceStations.SpaceStationsActivity;

/** Centres the station map on one station and marks it as selected. */
public final class StationListener implements View.OnClickListener, Runnable {
    public final SpaceStationsActivity activity;
    public final Station station;

    public StationListener(final SpaceStationsActivity activity, final Station station) {
        this.activity = activity;
        this.station = station;
    }

    @Override
    public final void run() {
        final StationListView list = this.activity.stationList;
        if (list != null) {
            list.select(this.station);
        }
    }

    @Override
    public final void onClick(final View v) {
        run();
    }
}
