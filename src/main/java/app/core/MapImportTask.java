package app.core;

import androidx.appcompat.app.AlertDialog;

import at.mivania.android.planets.PlanetsApp;
import at.mivania.android.util.map.gui.mapsforge.settings.MapsForgeMapsActivity;

/**
 * Kind 5, on the UI thread: asks whether to import the picked map file and, if so, copies it into
 * the maps folder in the background with a progress notification, then lists the maps again.
 */
public final class MapImportTask implements Runnable {
    public final int id;
    public final int kind;
    public final Object target;
    public final Object payload;

    public MapImportTask(int id, int kind, Object target, Object payload) {
        this.id = id;
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void run() {
        final MapsForgeMapsActivity activity = (MapsForgeMapsActivity) target;
        final MapImportNotification job = (MapImportNotification) payload;
        new AlertDialog.Builder(activity)
                .setMessage(job.message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> PlanetsApp.getInstance().getExecutor().execute(() -> {
                    try {
                        new BackgroundTask(job, activity, 0).doInBackground();
                    } catch (Exception e) {
                        MapEvent.getMainHandler().post(new TaskRunnable3(24, activity, e));
                        return;
                    }
                    if (activity.mapController != null) {
                        MapEvent.getMainHandler().post(activity.mapController::load);
                    }
                }))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
