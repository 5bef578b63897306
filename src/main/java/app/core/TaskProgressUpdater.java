/*
 * Holds a kind, a target, a payload and a notification id for task work. run posts the payload to
 * the target's runner under the id plus one. onProgress sets a notification's progress to a
 * rounded percent out of 100 and its title to a localized label ending in that percent, then
 * reposts it under the same id. The second constructor fixes kind 2 with a download service and a
 * name.
 */
package app.core;

import android.app.NotificationManager;

import at.mivania.android.planets.R;
import at.mivania.android.util.map.gui.mapsforge.settings.MapsForgeMapsActivity;
import at.mivania.util.internet.service.UserInitiatedDownloadService;

import java.util.Locale;

public final class TaskProgressUpdater implements DeferredAction {
    public final int kind;
    public final Object target;
    public final Object payload;
    public final int notificationId;

    /**
     * The notification id comes first here, before kind, target and payload.
     */
    public TaskProgressUpdater(int notificationId, int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.notificationId = notificationId;
    }

    @Override
    public Object run() {
        // run ignores kind. The target must be a TaskOwner and the payload a PayloadBox, or the
        // casts throw.
        TaskOwner bottomNotificationBarFragment = (TaskOwner) this.target;
        PayloadBox mapsforgeMapsActivity = (PayloadBox) this.payload;
        TaskRunner backgroundTaskManager = (TaskRunner) bottomNotificationBarFragment.runner;
        int i = this.notificationId;
        // The post uses the next id, so notificationId 7 posts under 8.
        backgroundTaskManager.post(mapsforgeMapsActivity, i + 1, false);
        return null;
    }

    /** Shows num percent in the notification of the import (kind 0) or download (kind 2). */
    public void onProgress(Double num) {
        int kind = this.kind;
        Object payload = this.payload;
        int notificationId = this.notificationId;
        Object target = this.target;
        switch (kind) {
            case 0: {
                BackgroundTask importService = (BackgroundTask) target;
                MapsForgeMapsActivity activity = (MapsForgeMapsActivity) payload;
                MapImportNotification backgroundTask = (MapImportNotification) importService.payload;
                NotificationManager notificationManager = MapImportNotification.getNotificationManager(backgroundTask, activity);
                NotificationBuilder builder = backgroundTask.listener;
                // num is rounded with Math.round, so 42.4 gives a progress of 42. The title
                // formats num with %.0f in the default locale.
                int round = (int) Math.round(num.doubleValue());
                builder.progressMax = 100;
                builder.progress = round;
                // The title is the importMapX string filled with the map name, followed by "
                // (42%)" for num 42, passed through limitLength.
                builder.title = NotificationBuilder.limitLength(String.format(Locale.getDefault(), "%s (%.0f%%)", activity.getString(R.string.importMapX, new Object[]{backgroundTask.mapInfo.name}), num));

                notificationManager.notify(notificationId, builder.build());
                return;
            }
            default: {
                UserInitiatedDownloadService detailedDownloadService = (UserInitiatedDownloadService) target;
                String url = (String) payload;
                NotificationManager notificationManager = detailedDownloadService.getNotificationManager();
                NotificationBuilder builder = detailedDownloadService.notificationBuilder;
                int round = (int) Math.round(num.doubleValue());
                // The shared builder's fields are set and built under its lock, so concurrent
                // calls for one service do not interleave. The import branch takes no lock.
                synchronized (builder) {
                    builder.progressMax = 100;
                    builder.progress = round;
                    builder.title = NotificationBuilder.limitLength(String.format(Locale.getDefault(), "%s (%.0f%%)", detailedDownloadService.getString(R.string.downloadX, new Object[]{url}), num));
                    notificationManager.notify(notificationId, builder.build());
                }
                return;
            }
        }
    }

    public TaskProgressUpdater(UserInitiatedDownloadService userInitiatedDownloadService, int notificationId, String name) {
        // Kind 2 is handled by the default branch of onProgress, the download case.
        this.kind = 2;
        this.target = userInitiatedDownloadService;
        this.notificationId = notificationId;
        this.payload = name;
    }
}
