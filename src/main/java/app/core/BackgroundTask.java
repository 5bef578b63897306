/*
 * Runs one of several background jobs chosen by kind, casting the payload and context to what that
 * kind needs. Kind 0 imports a map file behind a progress notification, kind 15 submits station
 * work to the executor, kind 7 runs day and night work inline, and any other kind reverse-geocodes
 * a saved position. doInBackground produces the result and onPostExecute presents it, which only
 * matters for kind 1: it shows the geocoded text or the error in a message beside the view.
 * complete skips the work and hands a ready value to onPostExecute.
 */
package app.core;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import at.mivania.android.planets.R;
import at.mivania.android.planets.gui.settings.SettingsActivity;
import at.mivania.android.util.map.gui.mapsforge.settings.MapsForgeMapsActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;

public final class BackgroundTask extends AsyncTaskBase {
    public final int kind;
    public final Object payload;
    public final KeyEvent.Callback context;

    /**
     * Constructor for the map import and geocoding jobs; executor and time stay null, so kinds 15
     * and 7 built this way would fail in doInBackground.
     */
    public BackgroundTask(Object payload, KeyEvent.Callback context, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.context = context;
        this.executor = null;
        this.time = null;
    }

    /**
     * Kind 15 computes the positions of the space stations (payload a StationLoader), kind 7 the
     * day and night of the station map (payload a PlanetLoadTask), for time on the executor.
     */
    public BackgroundTask(Object payload, ExecutorService executor, BodyContext time, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.context = null;
        this.executor = executor;
        this.time = time;
    }

    public final ExecutorService executor;
    public final BodyContext time;

    @Override
    public final Object doInBackground() {
        try {
            // Any kind not listed below, including 1, goes to the reverse-geocoding default
            // branch.
            switch (this.kind) {
                case 15:
                    this.executor.submit(new TaskRunnable3(23, this.payload, this.time));
                    return null;
                case 7:
                    new TaskRunnable4(this.payload, this.executor, this.time, 7).run();
                    return null;
                case 0: {
                    MapImportNotification job = (MapImportNotification) this.payload;
                    MapsForgeMapsActivity activity = (MapsForgeMapsActivity) this.context;
                    MapImportNotification.getNotificationManager(job, activity);
                    NotificationBuilder builder = new NotificationBuilder(activity, "ImportMaps");
                    MapInfo mapInfo = job.mapInfo;
                    builder.title = NotificationBuilder.limitLength(activity.getString(R.string.importMapX, mapInfo.name));
                    builder.notification.icon = R.drawable.import_white_material_xml_24dp;
                    builder.priority = 1;
                    builder.category = "progress";
                    builder.ongoing = true;
                    job.listener = builder;
                    // Each import takes a fresh id from the shared counter, so parallel imports
                    // keep separate notifications; the same id is reused below to turn this one
                    // into the done notice.
                    int notificationId = MapImportNotification.notificationIds.getAndIncrement();
                    Notification notification = job.listener.build();
                    MapImportNotification.getNotificationManager(job, activity).notify(notificationId, notification);
                    File dir = StorageUtils.getMapsDir(activity);
                    File tempFile = new File(dir, DefaultValues.concat(new StringBuilder(), mapInfo.name, ".tmp"));
                    File targetFile = new File(dir, mapInfo.name);
                    // The data goes to name.tmp first and only replaces the target after the
                    // StreamCopier constructor returns, so if copying throws, the old target is
                    // never deleted and the rename is skipped.
                    tempFile.delete();
                    // copies the map data into the temporary file while reporting progress
                    new StreamCopier(mapInfo.input, new FileOutputStream(tempFile), mapInfo.size.longValue(),
                            new ImportProgressListener(notificationId, 0, this, activity), 100);
                    targetFile.delete();
                    tempFile.renameTo(targetFile);
                    NotificationManager manager = MapImportNotification.getNotificationManager(job, activity);
                    NotificationBuilder doneBuilder = job.listener;
                    doneBuilder.progressMax = 100;
                    doneBuilder.progress = 100;
                    doneBuilder.title = NotificationBuilder.limitLength(activity.getString(R.string.importMapX, mapInfo.name)
                            + " - " + activity.getString(R.string.done) + "!");
                    // 300000 ms is five minutes, the timeout set on the done notice.
                    doneBuilder.timeoutMs = 300000L;
                    manager.notify(notificationId, doneBuilder.build());
                    return null;
                }
                default: {
                    ActionClickListener lookup = (ActionClickListener) this.payload;
                    LocationSettingsItem position = (LocationSettingsItem) lookup.data;
                    Location location = new Location[]{new LatLngLocation(position.getLatitude(), position.getLongitude())}[0];
                    try {
                        return ActionClickListener.reverseGeocode(lookup, location);
                    } catch (Throwable error) {
                        // A geocoding failure becomes a plain Exception with the cause's message,
                        // or the activity's errorGeocoding text when that message is null; the
                        // cause itself is not attached.
                        throw new Exception(error.getMessage() != null ? error.getMessage()
                                : ((SettingsActivity) lookup.target).getString(R.string.errorGeocoding));
                    }
                }
            }
        } catch (Throwable thrown) {
            // Checked exceptions from the branches leave unwrapped through sneakyThrow, although
            // doInBackground declares none.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onPostExecute(TaskResult result) {
        // Only kind 1 shows anything, and it expects result.value to be the String returned by the
        // geocoding branch.
        switch (this.kind) {
            case 1:
                View view = (View) this.context;
                String message;
                if (result.isSuccess()) {
                    message = (String) result.value;
                    WeakReference reference = IconCache.reference;
                    Drawable icon = EphemerisProvider.loadDrawable(view.getContext(), R.drawable.info_small);
                    Context viewContext = view.getContext();
                    MessagePresenter presenter = new MessagePresenter(viewContext, view, message, icon, 4);
                    // The presenter runs at once on the main thread and is posted to the main
                    // handler from any other thread.
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        presenter.run();
                    } else {
                        MapEvent.getMainHandler().post(presenter);
                    }

                    return;
                } else {
                    // The error's message is shown, or the generic unknownError text when it is
                    // null, with the error icon.
                    message = result.error.getMessage() != null ? result.error.getMessage() : view.getContext().getString(R.string.unknownError);
                    WeakReference reference = IconCache.reference;
                    Drawable icon = EphemerisProvider.loadDrawable(view.getContext(), R.drawable.dialog_error_small);
                    Context viewContext = view.getContext();
                    MessagePresenter presenter = new MessagePresenter(viewContext, view, message, icon, 4);
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        presenter.run();
                    } else {
                        MapEvent.getMainHandler().post(presenter);
                    }

                    return;
                }
            default:
        }
    }

    /** Hands value to onPostExecute on the main thread, as if the work had returned it. */
    public final void complete(Object value) {
        // The result carries no error, so onPostExecute takes its success path; posting even from
        // the main thread means it runs after this call returns.
        final TaskResult outcome = new TaskResult(value, null);
        MapEvent.getMainHandler().post(() -> onPostExecute(outcome));
    }

    // rethrows any throwable, checked or not, unchanged
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
