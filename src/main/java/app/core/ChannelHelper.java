package app.core;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/**
 * The notification channel of the map imports.
 */
public final class ChannelHelper {
    public static final String CHANNEL_ID = "ImportMaps";

    /** Nothing has to be prepared before the channel is made. */
    public static void init() {
    }

    public static NotificationChannel create(String name) {
        return new NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_LOW);
    }
}
