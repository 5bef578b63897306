package app.core;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Computes where the space stations are: the TLE sets are loaded once, each station is then
 * propagated to the requested time on the worker, and the map of positions is published to data.
 */
public class StationLoader {
    public final ExecutorService worker = Executors.newSingleThreadExecutor();
    public final ObservableData data = new ObservableData();
    /** Takes the computed map from the worker thread and hands it to data. */
    public final LoadingState store = this.data::postValue;
    public final Handler sink = new Handler(Looper.getMainLooper());
    public TleManager tleManager = null;
}
