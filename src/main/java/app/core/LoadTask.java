package app.core;

import at.mivania.android.planets.gui.eclipse.map.EclipseMapActivity;

/** Loads what belongs to a tapped point of the eclipse map, then refreshes the map's pins. */
public final class LoadTask implements Runnable {
    public final EclipseMapActivity activity;
    public final double latitude;
    public final double longitude;

    public LoadTask(EclipseMapActivity activity, double latitude, double longitude) {
        this.activity = activity;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public final void run() {
        EclipseMapActivity host = this.activity;
        if (host != null) {
            host.runOnUiThread(host::updatePins);
        }
    }
}
