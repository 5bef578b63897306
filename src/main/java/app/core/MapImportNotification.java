/*
 * Holds one map-import prompt: the MapInfo, a question built from the importMapX string with the
 * map's name and a trailing question mark, and a lazily created NotificationManager.
 * getNotificationManager fetches the system service on the first call and, on API 26 and later,
 * registers a channel titled with the importMaps string; later calls return the cached manager
 * without touching the channel again.
 */
package app.core;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import at.mivania.android.planets.R;
import at.mivania.android.util.map.gui.mapsforge.settings.MapsForgeMapsActivity;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantLock;

public final class MapImportNotification implements EventMarker {
    public static final AtomicInteger notificationIds = new AtomicInteger(319817732);
    public final MapInfo mapInfo;
    /**
     * Fair lock around the lazy setup, so concurrent first calls on one instance fetch the service
     * and create the channel only once.
     */
    public final ReentrantLock lock = new ReentrantLock(true);

    public final String message;
    public NotificationBuilder listener = null;

    public MapImportNotification(MapsForgeMapsActivity context, MapInfo map) {
        mapInfo = map;
        this.message = context.getString(R.string.importMapX, map.name) + "?";
    }

    public NotificationManager notificationManager = null;
    public static NotificationManager getNotificationManager(MapImportNotification notificationBuilder, MapsForgeMapsActivity context) {
        notificationBuilder.lock.lock();
        try {
            if (notificationBuilder.notificationManager == null) {
                notificationBuilder.notificationManager = (NotificationManager) context.getSystemService("notification");
                if (Build.VERSION.SDK_INT >= 26) {
                    ChannelHelper.init();
                    NotificationChannel channel = ChannelHelper.create(context.getString(R.string.importMaps));
                    notificationBuilder.notificationManager.createNotificationChannel(channel);
                }
            }
            return notificationBuilder.notificationManager;
        } finally {
            notificationBuilder.lock.unlock();
        }
    }


}
