package app.core;

import android.os.SystemClock;

import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Two delayed tasks that can be paused and later rescheduled with the time they had left.
 * Deadlines are on the elapsedRealtime clock; a remaining time of -1 marks a slot with no task.
 */
public class RefreshTimer {
    public final ScheduledExecutorService scheduler;
    public final Runnable firstAction;
    public final Runnable secondAction;
    public Future firstTask;
    public Future secondTask;
    public long firstDeadline;
    public long secondDeadline;
    public long firstRemaining = -1L;
    public long secondRemaining = -1L;
    public boolean paused;

    public RefreshTimer(ScheduledExecutorService scheduler, Runnable firstAction, Runnable secondAction) {
        this.scheduler = scheduler;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
    }

    public synchronized void scheduleFirst(long delayMillis) {
        this.firstDeadline = SystemClock.elapsedRealtime() + delayMillis;
        this.firstTask = this.scheduler.schedule(this.firstAction, delayMillis, TimeUnit.MILLISECONDS);
    }

    public synchronized void scheduleSecond(long delayMillis) {
        this.secondDeadline = SystemClock.elapsedRealtime() + delayMillis;
        this.secondTask = this.scheduler.schedule(this.secondAction, delayMillis, TimeUnit.MILLISECONDS);
    }
}
