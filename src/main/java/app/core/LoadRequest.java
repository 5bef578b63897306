package app.core;

import at.mivania.android.planets.PlanetsApp;

/** Loads where the International Space Station is at a time, for the station map to follow. */
public final class LoadRequest {
    public final BodyContext center;

    public LoadRequest(BodyContext center) {
        this.center = center;
    }

    public final Object load() throws Exception {
        TleManager tleManager = new TleManager(PlanetsApp.getInstance().getNoBackupFilesDir());
        return Station.positionOf(tleManager.getStationPosition(Station.ISS), this.center);
    }
}
