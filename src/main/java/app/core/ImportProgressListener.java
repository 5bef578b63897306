package app.core;

import at.mivania.android.util.map.gui.mapsforge.settings.MapsForgeMapsActivity;

/**
 * Kind 0: shows how far the import of a map has come in the import's notification.
 */
public final class ImportProgressListener {
    public final int notificationId;
    public final int kind;
    public final BackgroundTask task;
    public final MapsForgeMapsActivity activity;
    public int lastPercent = -1;

    public ImportProgressListener(int notificationId, int kind, BackgroundTask task, MapsForgeMapsActivity activity) {
        this.notificationId = notificationId;
        this.kind = kind;
        this.task = task;
        this.activity = activity;
    }

    /** percent from 0 to 100; the notification is renewed once per whole percent. */
    public final void onProgress(Double percent) {
        int whole = (int) Math.floor(percent.doubleValue());
        if (whole == this.lastPercent) {
            return;
        }
        this.lastPercent = whole;
        MapImportNotification job = (MapImportNotification) this.task.payload;
        NotificationBuilder builder = job.listener;
        if (builder == null) {
            return;
        }
        builder.progressMax = 100;
        builder.progress = Math.max(0, Math.min(100, whole));
        MapImportNotification.getNotificationManager(job, this.activity).notify(this.notificationId, builder.build());
    }
}
