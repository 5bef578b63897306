/*
 * Runs each start request as its own download on a new thread while the service stays in the
 * foreground. onStartCommand reads the URL and target File, posts an ongoing notification under a
 * fresh id, and starts the thread. download writes the data into a ".part" file beside the target,
 * reports progress, then renames it into place and posts a done or error message under the same
 * id. running counts downloads in flight, so the foreground state ends only when the last one
 * finishes, and each thread stops its own start id.
 */
package at.mivania.util.internet.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import at.mivania.android.planets.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicInteger;

import app.core.NotificationBuilder;
import app.core.TaskProgressUpdater;

/**
 * Downloads a file the user asked for (a map) in the foreground, with a progress notification.
 * The intent carries the URL under "downloadUrl" and the target File under "downloadFile". The file is written beside the target
 * first and renamed when complete; a failed download leaves no file and says why in the
 * notification.
 */
public final class UserInitiatedDownloadService extends Service {
    /**
     * Id of the low-importance channel, which getNotificationManager creates on first use.
     */
    public static final String CHANNEL_ID = "UserInitiatedDownloadChannel";
    /** Broadcast in this app when a download has landed, so the list of maps can refresh. */
    public static final String DONE = "at.mivania.util.internet.service.DOWNLOAD_DONE";
    /**
     * Static, so every download gets its own notification id; getAndIncrement hands out successive
     * values atomically across threads.
     */
    public static final AtomicInteger notificationIdCounter = new AtomicInteger(51382276);

    public NotificationManager notificationManager = null;
    public NotificationBuilder notificationBuilder = null;
    /**
     * Number of downloads whose threads have not yet finished.
     */
    public final AtomicInteger running = new AtomicInteger();

    /**
     * Synchronized because the main thread and the download threads all call it; the manager and
     * channel are set up at most once per service instance.
     */
    public final synchronized NotificationManager getNotificationManager() {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Notification channels exist only from Android O; earlier versions post without one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                        getString(R.string.downloadX, ""), NotificationManager.IMPORTANCE_LOW));
            }
        }
        return notificationManager;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent carries nothing to download, so this start is closed at once.
        if (intent == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        final String url = intent.getStringExtra("downloadUrl");
        // The intent must carry a File under "downloadFile"; its name is used for the notification
        // title just below.
        final File target = (File) intent.getSerializableExtra("downloadFile");
        getNotificationManager();
        final NotificationBuilder builder = new NotificationBuilder(this, CHANNEL_ID);
        builder.title = NotificationBuilder.limitLength(getString(R.string.downloadX, target.getName()));
        builder.notification.icon = R.drawable.ic_baseline_downloading_24;
        builder.priority = 1;
        builder.ongoing = true;
        this.notificationBuilder = builder;
        final int id = notificationIdCounter.getAndIncrement();
        Notification notification = builder.build();
        // Each start calls startForeground with its own id, so the foreground notification is the
        // latest download's.
        startForeground(id, notification);
        // The count goes up before the thread starts, so this download is already counted when its
        // thread decrements.
        running.incrementAndGet();
        new Thread(() -> {
            download(url, target, id);
            // Only the last download to finish leaves the foreground; passing false keeps its
            // notification so the final message stays visible.
            if (running.decrementAndGet() == 0) {
                stopForeground(false);
            }
            // stopSelf(startId) stops the service only when startId is the latest start, so an
            // earlier download finishing does not end one started later.
            stopSelf(startId);
        }, "UserInitiatedDownload").start();
        return START_NOT_STICKY;
    }

    /** Downloads url into target and reports the outcome in the notification; true on success. */
    public boolean download(String url, File target, int id) {
        // A target of maps/x.map is written as maps/x.map.part until complete.
        File partial = new File(target.getParentFile(), target.getName() + ".part");
        // Given this start's notification id, the same id the final message below is posted under.
        TaskProgressUpdater progress = new TaskProgressUpdater(this, id, target.getName());
        // A separate builder for the final message, which is never marked ongoing.
        NotificationBuilder builder = new NotificationBuilder(this, CHANNEL_ID);
        builder.notification.icon = R.drawable.ic_baseline_downloading_24;
        builder.priority = 1;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(60000);
            int code = connection.getResponseCode();
            // Any status other than 200 goes to the catch below, so the error notification reads,
            // for example, "HTTP 404 Not Found".
            if (code != HttpURLConnection.HTTP_OK) {
                String message = "HTTP " + code + " " + connection.getResponseMessage();
                connection.disconnect();
                throw new Exception(message);
            }
            // This is -1 when the server sends no length.
            long length = connection.getContentLengthLong();
            long done = 0;
            int lastPercent = -1;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(partial)) {
                byte[] buffer = new byte[65536];
                int read;
                while ((read = in.read(buffer)) >= 0) {
                    out.write(buffer, 0, read);
                    done += read;
                    // 30 MB of 120 MB gives 25; with an unknown length it stays 0. Multiplying
                    // before dividing in long arithmetic keeps whole percents exact.
                    int percent = length > 0 ? (int) (100 * done / length) : 0;
                    // Progress is reported only when the whole percent changes, so a large file
                    // gives at most 101 updates instead of one per buffer.
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        progress.onProgress((double) percent);
                    }
                }
            } finally {
                connection.disconnect();
            }
            // The old target is removed before the rename, so from here on it is gone even if the
            // rename then fails.
            target.delete();
            if (!partial.renameTo(target)) {
                throw new Exception(target.getPath());
            }
            builder.title = NotificationBuilder.limitLength(getString(R.string.downloadX, target.getName()) + " - " + getString(R.string.done));
            builder.progressMax = 0;
            builder.progress = 0;
            // A non-ongoing notification can be swiped away by the user.
            builder.ongoing = false;
            getNotificationManager().notify(id, builder.build());
            // setPackage limits the broadcast to this app's receivers.
            sendBroadcast(new Intent(DONE).setPackage(getPackageName()));
            return true;
        } catch (Exception e) {
            // Any failure, including a failed rename, removes the partial file, so no incomplete
            // file remains.
            partial.delete();
            builder.title = NotificationBuilder.limitLength(getString(R.string.errorOccured) + ": " + target.getName()
                    + (e.getMessage() != null ? " (" + e.getMessage() + ")" : ""));
            builder.progressMax = 0;
            builder.progress = 0;
            builder.ongoing = false;
            getNotificationManager().notify(id, builder.build());
            return false;
        }
    }
}
