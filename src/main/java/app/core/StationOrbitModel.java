package app.core;

import android.app.Activity;
import android.graphics.Color;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Computes the ground tracks of the space stations: each station is propagated over one
 * revolution around the requested time on the worker, and the tracks are published to data.
 */
public class StationOrbitModel {
    public static final int[] colors = {Color.rgb(255, 96, 64), Color.rgb(255, 208, 64)};

    public final ExecutorService worker = Executors.newSingleThreadExecutor();
    public final ObservableData data = new ObservableData();
    /** Takes the computed tracks from the worker thread and hands them to data. */
    public final ResultTarget orbits = this.data::postValue;
    public TleManager tleManager = null;
    /** Runs the UI steps after the tracks are posted, on the main thread. */
    public final ListenerExecutor uiQueue = new ListenerExecutor();

    /** An empty ground track in the station's colour. */
    public static OrbitPath newPath(final Activity activity, final Station station) {
        final OrbitPath path = new SimpleOrbit();
        path.color = colors[station.ordinal() % colors.length];
        path.width = 1.5f;
        return path;
    }
}
