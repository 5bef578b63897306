package app.core;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * The eclipse map's model: computes the lines of the solar eclipse registered under
 * "solarEclipse" once, on a worker thread, and publishes them as EclipseMapData.
 */
public final class EclipseMapViewModel {
    public final ObservableData data = new ObservableData();
    public final ExecutorService worker = Executors.newSingleThreadExecutor();
    public Future pending = null;

    /** The map lines; the first call starts computing them. */
    public final synchronized ObservableData getData() {
        if (this.pending == null) {
            final Object registered = ((ConcurrentHashMap) RotationMatrix.getInstance().registry).get("solarEclipse");
            if (registered instanceof EclipseCalculator && ((EclipseCalculator) registered).centralPath != null) {
                final BodyContext greatest = ((EclipseCalculator) registered).centralPath.body;
                this.pending = this.worker.submit(new Runnable() {
                    @Override
                    public void run() {
                        data.postValue(EclipseMapData.compute(greatest));
                    }
                });
                this.worker.shutdown();
            }
        }
        return this.data;
    }

    public final synchronized void cancel() {
        if (this.pending != null) {
            this.pending.cancel(true);
        }
    }
}
