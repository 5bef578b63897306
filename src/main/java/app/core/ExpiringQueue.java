/*
 * Keeps QueueEntry items in a LinkedList, along with a count limit and a time window in
 * milliseconds. evictExpired walks from the head and stops at the first entry still inside the
 * window, so entries must be added in creation order for every expired entry to be removed. Each
 * eviction increments both evictedCount and totals.evicted in stats.
 */
package app.core;

import com.google.android.gms.ads.internal.zzt;

import java.util.LinkedList;

public final class ExpiringQueue {
    public final int maxCount;
    public final QueueStats stats;
    public final int windowMillis;
    public final LinkedList queue;

    public ExpiringQueue(int maxCount, int windowMillis) {
        this.queue = new LinkedList();
        this.maxCount = maxCount;
        this.windowMillis = windowMillis;
        this.stats = new QueueStats();
    }

    // Drops entries older than windowMillis from the head, counting each one in stats.
    public final void evictExpired() {
        while (true) {
            LinkedList pending = this.queue;
            if (pending.isEmpty()) {
                break;
            }
            QueueEntry first = (QueueEntry) pending.getFirst();
            ((DefaultClock) zzt.zzk()).getClass();
            // An entry exactly windowMillis old is evicted: with a window of 500 and createdAt
            // 1000, a clock reading of 1500 gives 500 >= 500.
            if (System.currentTimeMillis() - first.createdAt >= this.windowMillis) {
                QueueStats queueStats = this.stats;
                queueStats.evictedCount += 1;
                queueStats.totals.evicted += 1;
                pending.remove();
            } else {
                return;
            }
        }
    }
}
