/*
 * Android service that runs downloads requested by intents, each on its own thread. Each start
 * command reads the target file, the URL and the activity class for the notification tap from the
 * extras. It builds a notification on a dedicated channel and hands it to a DownloadTask with an
 * id from a shared counter. Start commands are serialized on that counter, and only the counter's
 * starting id moves the service into the foreground.
 */
package at.mivania.util.internet.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import at.mivania.android.planets.R;

import java.io.File;
import java.util.NavigableSet;
import java.util.concurrent.ConcurrentSkipListSet;
import java.util.concurrent.atomic.AtomicInteger;

import smp.DownloadTask;
import smp.Notifications;

public final class DownloadService extends Service {

    public static final int DEFAULT_FLAGS = 0;

    /**
     * Each download takes the next id; onStartCommand compares the id it takes with this starting
     * value.
     */
    public final AtomicInteger notificationId = new AtomicInteger(51382276);
    /**
     * The names of requested files; the set keeps one entry per name.
     */
    public final NavigableSet<String> downloadedNames = new ConcurrentSkipListSet<>();

    public NotificationManager notificationManager = null;

    /**
     * Cached after the first call. On Android O and later, that first call also creates the
     * channel whose id the notification builder uses; older versions just look up the system
     * service.
     */
    public final NotificationManager getNotificationManager() {
        if (notificationManager == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channel = "AppDownloadForegroundServiceChannel";
            String humanName = "App Download Foreground Service Channel";
            NotificationChannel notificationChannel = new NotificationChannel(channel, humanName, NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }

        return notificationManager;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart after the process was killed brings no intent, so nothing to download.
        if (intent == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        synchronized (notificationId) {

            final File downloadFile = (File) intent.getSerializableExtra("downloadFile");

            downloadedNames.add(downloadFile.getName());

            final String url = intent.getStringExtra("downloadUrl");

            // Called for its side effect: the channel must exist before a notification is posted
            // on it.
            getNotificationManager();

            Intent mainActivityIntent = new Intent(this, (Class) intent.getSerializableExtra("notificationClass"));

            // All downloads share request code 0, so FLAG_UPDATE_CURRENT makes the single pending
            // intent take the latest extras. Newer Android versions require FLAG_IMMUTABLE or
            // FLAG_MUTABLE.
            int intentFlags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;

            PendingIntent mainActivityPendingIntent = PendingIntent.getActivity(this, 0, mainActivityIntent, intentFlags);

            String downloadName = downloadFile.getName();

            Notifications.Builder builder = new Notifications.Builder(this, "AppDownloadForegroundServiceChannel");

            builder.setContentTitle(getString(R.string.downloadX, new Object[] {downloadName}));
            builder.notification.icon = R.drawable.ic_baseline_downloading_24;
            builder.contentIntent = mainActivityPendingIntent;
            builder.priority = 1;
            builder.silent = true;

            // only the first download puts the service into the foreground
            int id = notificationId.getAndIncrement();
            if (id == 51382276) {
                final Notification notification = builder.build();
                startForeground(id, notification);
            }

            // Each task gets its own id and builder, so each download has its own notification.
            DownloadTask task = new DownloadTask(this, url, downloadFile, builder, id);
            new Thread(task).start();

            // 1 is START_STICKY, so the system may restart the service with a null intent, which
            // the check at the top handles.
            return 1;
        }
    }


}
