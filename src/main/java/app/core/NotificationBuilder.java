/*
 * Holds what a caller fills in (title, priority, category, ongoing flag, progress and timeout) and
 * turns it into a Notification for the channel through NotificationCompat.Builder in build(); the
 * fields are read only then, so later changes need another build.
 */
package app.core;

import android.app.Notification;
import android.content.Context;

import androidx.core.app.NotificationCompat;

/** Collects what a notification shows and builds it for a channel. */
public final class NotificationBuilder {
    public static final int MAX_CHARSEQUENCE_LENGTH = 5 * 1024;

    public final Context context;
    public final String channelId;
    /** Carries the small icon. */
    public final Notification notification = new Notification();
    public CharSequence title;
    public int priority;
    public String category;
    public boolean ongoing;
    public int progressMax;
    public int progress;
    public long timeoutMs;

    public NotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    /** Texts longer than 5120 characters are cut there. */
    public static CharSequence limitLength(CharSequence text) {
        if (text == null) {
            return null;
        }
        // Example: a 6000-character text comes back as its first 5120 characters, while a text of
        // 5120 or fewer is returned as it is.
        return text.length() > MAX_CHARSEQUENCE_LENGTH ? text.subSequence(0, MAX_CHARSEQUENCE_LENGTH) : text;
    }

    public final Notification build() {
        // The progress bar is always determinate, drawn from progressMax and progress as they
        // stand.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this.context, this.channelId)
                .setContentTitle(this.title)
                .setSmallIcon(this.notification.icon)
                .setPriority(this.priority)
                .setCategory(this.category)
                .setOngoing(this.ongoing)
                .setProgress(this.progressMax, this.progress, false);
        // A timeout of zero or less leaves the notification without one.
        if (this.timeoutMs > 0L) {
            builder.setTimeoutAfter(this.timeoutMs);
        }
        return builder.build();
    }
}
